/*
 * Maps the error view model's state to display values; the button label and the retry command
 * appear only when the state's error flag is set.
 */
package unnamed

/** The error screen's texts from its state ([ErrorStateViewModel]): title, message, button label and retry command. */
class ErrorDataSource(private val retryLabel: String) {
    /**
     * A null title yields no Title object.
     */
    fun toTitle(state: ErrorStateViewModel.UiState): Title? = state.title?.let(::Title)

    fun toSubtitle(state: ErrorStateViewModel.UiState): String? = state.message

    fun toButtonLabel(state: ErrorStateViewModel.UiState): String? = retryLabel.takeIf { state.error }

    /** Retrying repeats the screen's last action: the command names the screen. */
    fun toRetryCommand(state: ErrorStateViewModel.UiState, screenId: String): String? = screenId.takeIf { state.error }

    /**
     * A Title's content description is its text, unchanged.
     */
    class Title(val text: String) {
        fun getContentDesc(): String = text
    }
}

/** The session as the error screen reads it: whether the support popup is offered. */
class SessionState(private val supportPopup: Boolean) {
    fun hasSupportPopup(): Boolean = supportPopup
}
