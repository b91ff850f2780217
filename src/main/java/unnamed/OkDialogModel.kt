package unnamed

/** What the one-button dialog (dialog_ok) shows: the text, the button's label and its action. */
data class OkDialogModel(
    val buttonText: String?,
    val title: String,
    val onButtonClicked: () -> kotlin.Unit
)
