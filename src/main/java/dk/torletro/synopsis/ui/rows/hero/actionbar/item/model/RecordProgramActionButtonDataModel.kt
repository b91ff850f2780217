/*
 * Models the record-program button. Equality rests only on the action and button type, since the
 * name and style are constant.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class RecordProgramActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "RecordProgramActionButton"
    /**
     * Yields an R.attr theme attribute id, not a string resource id.
     */
    override val labelResId: Int
        get() = R.attr.recordProgramActionButtonStyle
}
