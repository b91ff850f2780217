/*
 * Toggles text tracks on a DefaultTrackSelector: NO_TRACK disables the text type, and any other id
 * re-enables it without choosing a particular track.
 */
package unnamed

import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** Changes the text track that the player selects; [NO_TRACK] turns the subtitles off. */
object TrackSelectorHelper {
    const val NO_TRACK = -42

    fun updateTextSelection(trackSelector: DefaultTrackSelector, trackId: Int) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, trackId == NO_TRACK)
        )
    }
}
