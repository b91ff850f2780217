package unnamed

/**
 * Defines different states of a screen
 */
sealed class ScreenState {
    /**
     * Screen is being loaded
     */
    object Loading : ScreenState()

    /**
     * Screen is empty
     */
    object Empty : ScreenState()

    /**
     * An error occurred
     */
    object Error : ScreenState()

    /**
     * Screen has content
     */
    object Content : ScreenState()
}
