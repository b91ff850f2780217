package unnamed

/** What the player reports of its stream to the screens that show it. */
sealed class PlaybackEvent {
    /** The stream is loading. */
    object Buffering : PlaybackEvent()

    /** The stream played to its end. */
    object Ended : PlaybackEvent()
}
