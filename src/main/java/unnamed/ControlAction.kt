/*
 * Holds a prompt's text and two button callbacks, deriving title visibility once at construction.
 */
package unnamed


import android.view.View

data class ControlAction(
    val message: String,
    val title: String?,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val primaryAction: () -> kotlin.Unit,
    val secondaryAction: () -> kotlin.Unit
) {
    /**
     * A null title gives View.GONE, so it takes no layout space; any non-null title is VISIBLE.
     */
    val titleVisibility = if (title == null) View.GONE else View.VISIBLE

    override fun toString(): String =
        "YesNoDialogPresenter(message=$message, title=$title, primaryButtonText=$primaryButtonText" +
            ", secondaryButtonText=$secondaryButtonText, primaryAction=$primaryAction" +
            ", secondaryAction=$secondaryAction)"
}
