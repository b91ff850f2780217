/*
 * Holds the texts and the positive and negative actions for a yes/no dialog.
 */
package unnamed

internal data class YesNoDialogPresenter(
    val title: String,
    val text: String,
    val positiveText: String,
    val negativeText: String,
    val positiveAction: DialogAction,
    val negativeAction: FragmentAction,
)
