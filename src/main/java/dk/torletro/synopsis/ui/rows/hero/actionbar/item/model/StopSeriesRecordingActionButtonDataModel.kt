/*
 * Models the stop-series-recording button of the action bar with a constant model name and style
 * attribute; two instances are equal exactly when action and button type match.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

data class StopSeriesRecordingActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {

    override val modelName: String
        get() = "StopSeriesRecordingAction"

    override val labelResId: Int
        get() = R.attr.stopSeriesRecordingActionButtonStyle
}
