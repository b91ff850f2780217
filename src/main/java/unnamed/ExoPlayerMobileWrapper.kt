/*
 * Bundles the playback reporter with a job slot, kept through JobPropertyDelegate, and an optional
 * callback for track changes.
 */
package unnamed

import androidx.media3.common.Tracks
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter
import kotlinx.coroutines.Job

/** The phone's player: the core's [controller] and the job that follows the stream's tracks. */
class ExoPlayerMobileWrapper(val controller: PlaybackInfoReporter) {
    var tracksInfoJob: Job? by JobPropertyDelegate(2)

    /** Gets the stream's tracks whenever they change. */
    var tracksListener: ((Tracks) -> kotlin.Unit)? = null
}
