/*
 * Defines the sealed set of player state events, each of them a BaseEvent. Singletons cover
 * stateless moments, and data classes carry values and compare by them. Two plain classes compare
 * by identity. The base toString prints the simple class name, which the objects and plain classes
 * inherit.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.player.service.domain.PlayApiError

/**
 * Sealed, so a `when` expression over these events must cover every subclass, and adding a
 * subclass breaks such expressions until it is handled.
 */
sealed class PlaybackStateEvent : BaseEvent
{
    /**
     * Data subclasses still get generated toString, since this one is open; Loading does not, so
     * it prints just "Loading".
     */
    open override fun toString(): String = javaClass.simpleName
    
    data class Buffering(val percentage: Int, val bitrate: Int) : PlaybackStateEvent()
    {
        /**
         * Gives the same text a generated toString would, for example "Buffering(percentage=40,
         * bitrate=3000)".
         */
        override fun toString(): String = "Buffering(percentage=$percentage, bitrate=$bitrate)"
    }
    
    /**
     * A null state is the default when none is given.
     */
    data class Idle(val mediaPlayerState: PlaybackState? = null) : PlaybackStateEvent()
    
    // A singleton, so it prints "Stopped" and is equal only to itself.
    object Stopped : PlaybackStateEvent()
    
    object Paused : PlaybackStateEvent()
    
    object Finished : PlaybackStateEvent()
    
    // PlaybackTrack has no equals, so two Info events are equal only when they share the very same
    // track objects.
    data class Info(val duration: PlaybackTrack, val progress: PlaybackTrack, val live: PlaybackTrack, val seekable: PlaybackTrack, val start: PlaybackTrack?, val startOver: Boolean, val deviceName: String?, val streamDebugInfo: String) : PlaybackStateEvent()
    
    data class Prepared(val playbackDuration: PlaybackTrack) : PlaybackStateEvent()
    
    data class Starting(val playbackInformation: PlaybackInformation.Data, val canStartOver: Boolean) : PlaybackStateEvent()
    
    data class UserError(val throwable: Throwable, val errorCode: String?, val errorMessage: String?, val issueType: ErrorKind?, val userTitle: String?, val userMessage: String?) : PlaybackStateEvent()
    
    /**
     * A plain class, so two instances with the same assetId are never equal, and assetId is not
     * printed.
     */
    class Loading(val assetId: String? = null) : PlaybackStateEvent()
    
    data class ConcurrencyWarning(val throwable: Throwable) : PlaybackStateEvent()
    
    data class DeviceLimitWarning(val playApiError: PlayApiError) : PlaybackStateEvent()
    
    data class SeekingError(val scrubbingRights: ScrubbingRights) : PlaybackStateEvent()
    /** A screen the player asks to go to (PlayerViewModel.navigationEvents). */
    class NavigationRequest : PlaybackStateEvent()
    
    data class RemoteMetadataUpdated(val assetId: String, val playType: String, val isAssetChange: Boolean, val isTypeChange: Boolean) : PlaybackStateEvent()
}
