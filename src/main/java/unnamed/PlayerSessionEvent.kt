/*
 * Events that a playback session emits: the ones carrying a payload are classes and the rest are
 * singletons. None are data classes, so two events are equal only when they are the same instance.
 */
package unnamed

import dk.soltanex.player.tracks.data.PlayerTrack

sealed class PlayerSessionEvent {
    /**
     * The error code defaults to an empty string when none is supplied.
     */
    class ErrorEvent(val concurrencyErrorCode: String = "") : PlayerSessionEvent()
    class StateChanged(val state: PlaybackState?) : PlayerSessionEvent()
    class TrackSelected(val selectedTrack: PlayerTrack) : PlayerSessionEvent()
    /**
     * Both ids may be null; the duration is always given.
     */
    class MediaInfo2(val mediaId: String?, val mediaType: String?, val duration: MediaDuration) : PlayerSessionEvent()
    class TrackChanged(val selectedTrack: PlayerTrack) : PlayerSessionEvent()
    class MediaAssetLoaded(val mediaAsset: MediaAsset, val autoPlay: Boolean) : PlayerSessionEvent()
    /**
     * The minimum seek bound may be null while the maximum is always present.
     */
    class SeekProgress(
        val minSeek: MediaDuration?,
        val currentProgress: MediaDuration,
        val scrubbingRights: ScrubbingRights,
        val isScrubbing: Boolean,
        val maxSeek: MediaDuration,
    ) : PlayerSessionEvent()
    /**
     * Singletons, so a when can match them by identity, while the class events need an is check.
     */
    object Idle : PlayerSessionEvent()
    object Ended : PlayerSessionEvent()
    object Prepared : PlayerSessionEvent()
    object Reset : PlayerSessionEvent()

    /**
     * Every subtype prints only its simple class name, so payloads such as tracks, progress or
     * error codes never appear in logs built from toString.
     */
    final override fun toString(): String = this::class.java.simpleName
}
