package unnamed

/** Events the player screen sends to its view model. */
sealed class PlayerEvent {
    /** The screen ends; [code] 0 is a normal close. */
    class ErrorEvent(val code: Int) : PlayerEvent()
}
