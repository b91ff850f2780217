/*
 * Models the not-streamable button. Besides the action and button type, it holds an Int label.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class NotStreamableActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType,
    val label: Int
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "NotStreamableActionButton"
    override val labelResId: Int
        get() = R.attr.notStreamableActionButtonStyle
}
