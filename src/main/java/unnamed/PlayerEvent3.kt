package unnamed

import dk.soltanex.player.tracks.data.PlayerTrack

sealed class PlayerEvent3 {
    /**
     * The error code defaults to an empty string when none is supplied.
     */
    class ErrorEvent(val concurrencyErrorCode: String = "") : PlayerEvent3()
    class StateChanged(val state: PlaybackState?) : PlayerEvent3()
    class TrackSelected(val selectedTrack: PlayerTrack) : PlayerEvent3()
    class MediaInfo2(val mediaId: String?, val mediaType: String?, val duration: MediaDuration) : PlayerEvent3()
    class TrackChanged(val selectedTrack: PlayerTrack) : PlayerEvent3()
    class MediaAssetLoaded(val mediaAsset: MediaAsset, val autoPlay: Boolean) : PlayerEvent3()
    /**
     * The minimum seek bound may be null while the maximum is always present.
     */
    class SeekProgress(
        val minSeek: MediaDuration?,
        val currentProgress: MediaDuration,
        val scrubbingRights: ScrubbingRights,
        val isScrubbing: Boolean,
        val maxSeek: MediaDuration,
    ) : PlayerEvent3()
    object Idle : PlayerEvent3()
    object Ended : PlayerEvent3()
    object Prepared : PlayerEvent3()
    object Reset : PlayerEvent3()

    /**
     * Every subtype prints only its simple class name, so payloads such as tracks, progress or
     * error codes never appear in logs built from toString.
     */
    final override fun toString(): String = this::class.java.simpleName
}
