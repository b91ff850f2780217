package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.player.service.domain.PlayApiError

sealed class PlayerEvent2 : BaseEvent
{
    /**
     * Data subclasses still get generated toString, since this one is open; Loading does not, so
     * it prints just "Loading".
     */
    open override fun toString(): String = javaClass.simpleName
    
    data class Buffering(val percentage: Int, val bitrate: Int) : PlayerEvent2()
    {
        override fun toString(): String = "Buffering(percentage=$percentage, bitrate=$bitrate)"
    }
    
    /**
     * A null state is the default when none is given.
     */
    data class Idle(val mediaPlayerState: PlaybackState? = null) : PlayerEvent2()
    
    object Stopped : PlayerEvent2()
    
    object Paused : PlayerEvent2()
    
    object Finished : PlayerEvent2()
    
    data class Info(val duration: PlaybackTrack, val progress: PlaybackTrack, val live: PlaybackTrack, val seekable: PlaybackTrack, val start: PlaybackTrack?, val startOver: Boolean, val deviceName: String?, val streamDebugInfo: String) : PlayerEvent2()
    
    data class Prepared(val playbackDuration: PlaybackTrack) : PlayerEvent2()
    
    data class Starting(val playbackInformation: PlaybackInformation.Data, val canStartOver: Boolean) : PlayerEvent2()
    
    data class UserError(val throwable: Throwable, val errorCode: String?, val errorMessage: String?, val issueType: ErrorKind?, val userTitle: String?, val userMessage: String?) : PlayerEvent2()
    
    /**
     * A plain class, so two instances with the same assetId are never equal, and assetId is not
     * printed.
     */
    class Loading(val assetId: String? = null) : PlayerEvent2()
    
    data class ConcurrencyWarning(val throwable: Throwable) : PlayerEvent2()
    
    data class DeviceLimitWarning(val playApiError: PlayApiError) : PlayerEvent2()
    
    data class SeekingError(val scrubbingRights: ScrubbingRights) : PlayerEvent2()
    /** A screen the player asks to go to (PlayerViewModel.navigationEvents). */
    class NavigationRequest : PlayerEvent2()
    
    data class RemoteMetadataUpdated(val assetId: String, val playType: String, val isAssetChange: Boolean, val isTypeChange: Boolean) : PlayerEvent2()
}
