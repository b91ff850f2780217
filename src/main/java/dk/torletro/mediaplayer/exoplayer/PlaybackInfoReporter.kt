/*
 * Holds the playing stream's info and report jobs around ExoPlayerCore. reportStatus turns the
 * player's position and duration into a ProgressUpdated event for the tracker. stopPlayback sends
 * a last report, then cancels the jobs and stops the core.
 */
package dk.torletro.mediaplayer.exoplayer

import dk.torletro.mediaplayer.exoplayer.utils.ExoPlayerTools
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import kotlinx.coroutines.Job
import unnamed.EventListener
import unnamed.EventReporter
import unnamed.JobPropertyDelegate
import unnamed.PlaybackTrack
import unnamed.PlayerEvent as TrackedEvent
import unnamed.PlayerState
import java.util.concurrent.TimeUnit

/**
 * The controller of the player core: the playback info that plays, its programme times, the
 * periodic report jobs (PlaybackInfoUpdater starts them) and where the player's position goes
 * ([tracker], the bookmarks).
 */
class PlaybackInfoReporter internal constructor(
    internal val core: ExoPlayerCore,
    val programListener: EventReporter,
    private val tracker: EventListener,
) {
    lateinit var playbackInfo: NativePlayerPlaybackInfo
    var startTime: Long? = null
    var endTime: Long? = null
    internal var stateListener: ((PlayerState) -> Unit)? = null
    /**
     * Starts as a bare Job so that cancel works before any updater job is assigned.
     */
    var progressUpdateJob: Job = Job()
    var stillPlayingJob: Job? by JobPropertyDelegate(1)

    val tools: ExoPlayerTools get() = core.exoPlayerTools

    /** The position and duration of the stream playing, for its bookmark. */
    fun reportStatus() {
        val player = core.player
        // A duration of zero or below, as the player gives before it knows the length, sends
        // nothing.
        if (player.duration <= 0L) return
        tracker.track(
            TrackedEvent.ProgressUpdated(
                PlaybackTrack(player.currentPosition, TimeUnit.MILLISECONDS),
                PlaybackTrack(player.duration, TimeUnit.MILLISECONDS),
            )
        )
    }

    /** Ends the stream: its last position is reported, the jobs stop and the player stops. */
    fun stopPlayback() {
        // Reported first, while the player still holds the position.
        reportStatus()
        progressUpdateJob.cancel()
        stillPlayingJob = null
        core.stopPlayback(false)
    }
}
