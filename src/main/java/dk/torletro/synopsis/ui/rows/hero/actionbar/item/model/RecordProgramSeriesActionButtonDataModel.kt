/*
 * Models the button that records a whole program series. It keeps the given action and button type
 * with a constant model name.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class RecordProgramSeriesActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "RecordProgramSeriesActionButton"
    /**
     * Yields an R.attr theme attribute id, fixed for every instance and independent of action or
     * button type.
     */
    override val labelResId: Int
        get() = R.attr.recordProgramSeriesActionButtonStyle
}
