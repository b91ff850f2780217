package unnamed

import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo

/** What a playback command asks of the player. */
sealed class PlaybackAction {
    /** Plays the stream of [info]. */
    data class Play(val info: CommonPlaybackInfo) : PlaybackAction()

    /** Loads the playing stream again. */
    object Refresh : PlaybackAction()

    /** Goes on where playback stood. */
    object Resume : PlaybackAction()
}
