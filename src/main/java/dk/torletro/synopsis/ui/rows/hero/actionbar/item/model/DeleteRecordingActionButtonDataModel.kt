/*
 * Models the delete-recording button of the hero action bar, keeping the given action and button
 * type and adding a fixed model name and style attribute.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class DeleteRecordingActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "DeleteRecordingActionButton"
    /**
     * The value is a theme attribute id from R.attr, not a string resource id.
     */
    override val labelResId: Int
        get() = R.attr.deleteRecordingActionButtonStyle
}
