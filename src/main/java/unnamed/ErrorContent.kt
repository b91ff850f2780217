package unnamed

/** What the error dialog (`dk.soltanex.dialog.ErrorDialog`) shows: its title, a message (may be empty) and the OK button's action. */
class ErrorContent(
    val title: String,
    val message: String,
    val onOkClick: () -> kotlin.Unit
)
