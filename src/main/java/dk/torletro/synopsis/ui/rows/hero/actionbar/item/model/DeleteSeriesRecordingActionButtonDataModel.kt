/*
 * Models the delete-series-recording button, keeping the given action and button type and adding a
 * constant model name.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class DeleteSeriesRecordingActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "DeleteSeriesRecordingActionButton"
    /**
     * Gives a theme attribute id from R.attr, not a string resource. It is the same for every
     * instance.
     */
    override val labelResId: Int
        get() = R.attr.deleteSeriesRecordingActionButtonStyle
}
