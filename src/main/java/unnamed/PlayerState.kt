package unnamed

import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo

/**
 * Base type for player states.
 */
abstract class PlayerState {
    /** A stream's playback info is set on the player core; [autoPlay]: it starts at once. */
    class PlaybackInfoLoaded(val info: NativePlayerPlaybackInfo, val autoPlay: Boolean) : PlayerState()
}
