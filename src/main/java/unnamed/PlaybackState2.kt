package unnamed

/**
 * The playback states: idle, loading or failed.
 */
sealed class PlaybackState2 {
    object Idle : PlaybackState2()
    object Loading : PlaybackState2()
    object Failed : PlaybackState2()
}
