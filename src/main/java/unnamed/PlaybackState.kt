package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import java.util.concurrent.TimeUnit

/**
 * Sealed class representing the different states the player can be in.
 */
sealed class PlaybackState {

    /**
     * The player is initialized but idle.
     */
    object Idle: PlaybackState()

    /**
     * The player is loading data and is not yet ready to play.
     */
    object Loading: PlaybackState()

    /**
     * The player is prepared to play and the user can initiate playback.
     *
     * @property playWhenReady whether playback starts as soon as the player is ready
     */
    data class Ready(val playWhenReady: Boolean = true): PlaybackState()

    /**
     * The player is buffering the media for playback.
     *
     * @property percentage buffering progress in percent.
     * @property bitrate the current bitrate.
     */
    data class Buffering(val percentage: Int, val bitrate: Int): PlaybackState()

    /**
     * The player has played to the end of the current media item.
     */
    object Ended : PlaybackState()

    /**
     * An error occurred during playback.
     *
     * @property exception    the exception that caused the error.
     * @property message      the error message.
     */
    data class Error(
        val exception: Exception,
        val message: String? = null,
        val title: String? = null,
        val code: String? = null,
        val issueType: ErrorKind? = null
    ): PlaybackState()

    /**
     * Indicates that the playback has been stopped.
     */
    object Stopped: PlaybackState()

    /**
     * Information about the current playback.
     *
     * @property progress  the time elapsed within the playback.
     * @property duration  total length of content (if applicable). Defaults to 0.
     * @property streamDebugInfo the stream debug info from the player
     */
    data class Info(
        val deviceName: String? = null,
        val startDate: PlaybackTrack? = null,
        val progress: PlaybackTrack = PlaybackTrack(0, TimeUnit.MILLISECONDS),
        val live: PlaybackTrack = progress,
        val startOver: Boolean = false,
        val duration: PlaybackTrack = PlaybackTrack(0, TimeUnit.MILLISECONDS),
        val seekableEnd: PlaybackTrack = duration,
        val streamDebugInfo: String = ""
    ): PlaybackState()

    /**
     * A playable source has been loaded and is ready for playback.
     *
     * @property playbackDuration the duration information of the playable source.
     */
    data class Prepared(val playbackDuration: PlaybackTrack): PlaybackState()

    /**
     * Preparing to play.
     *
     * @property playbackInformation   Playback information for current asset.
     */
    data class Preparing<T : PlaybackInformation.Data>(
        val playbackInformation: T,
        val canStartOver: Boolean
    ): PlaybackState()

    /**
     * The playback information for the current asset has changed. This includes assets being played and play type changes.
     *
     * @property isAssetChange flag that indicates if asset has changed
     * @property isTypeChange flag that indicates if type has changed
     */
    data class RemoteMetadataUpdated(
        val assetId: String,
        val playType: String,
        val isAssetChange: Boolean,
        val isTypeChange: Boolean
    ): PlaybackState()

    /**
     * Builds a short log label from the subclass simple name, so an object such as Idle prints as
     * "Idle" rather than a hash. Only Buffering, Ready and Error append fields; a Buffering of 40
     * and 3000 prints "Buffering, 40%, bitrate: 3000". Info, Prepared and the other data classes
     * lose their generated field listing here, because this override is inherited by all of them.
     */
    override fun toString(): String {
        /**
         * Uses simpleName, which for a nested class is just the inner name, so "Ready" appears
         * without the PlaybackState prefix.
         */
        var message = javaClass.simpleName
        // Unlisted states keep the bare class name.
        when (this) {
            is Buffering -> message += ", ${percentage}%, bitrate: $bitrate"
            is Ready -> message += ", playWhenReady: $playWhenReady"
            is Error -> message += ", message: ${this.message}, code: $code"
            else -> Unit
        }
        /**
         * Error prints only message and code; the exception, title and issueType are left out of
         * the string.
         */
        return message
    }
}
