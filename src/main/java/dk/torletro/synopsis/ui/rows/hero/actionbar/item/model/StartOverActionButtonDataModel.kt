/*
 * Models the start-over button of the action bar with a constant model name and style attribute,
 * passing action and button type up to the base model.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

data class StartOverActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {

    override val modelName: String
        get() = "StartOverActionButton"

    override val labelResId: Int
        get() = R.attr.startOverActionButtonStyle
}
