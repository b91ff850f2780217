package unnamed

/** What the two-button dialog (dialog_yes_no) shows: title, message, the buttons' labels and actions. */
data class YesNoDialogModel(
    val title: String,
    val message: String?,
    val yesButtonText: String,
    val onPositiveButtonClicked: () -> kotlin.Unit,
    val closeButtonText: String,
    val onCancelButtonClicked: () -> kotlin.Unit
)
