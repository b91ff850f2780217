/*
 * Defines three singleton cases of a sealed type, so a `when` over it can cover every case.
 */
package unnamed

/**
 * Where a stream's duration comes from (PlaybackInfoUtil.getPlaybackDuration): Idle the metadata, Failed
 * the stream URL, Loading (like none) the player.
 */
sealed class PlaybackDurationType {
    object Idle : PlaybackDurationType()
    object Loading : PlaybackDurationType()
    object Failed : PlaybackDurationType()
}
