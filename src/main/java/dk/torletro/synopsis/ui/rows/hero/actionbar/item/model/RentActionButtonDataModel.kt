/*
 * Models the rent button. It carries the given action and button type plus a price string, with a
 * fixed style attribute.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class RentActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType,
    val price: String
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "RentActionButton"
    override val labelResId: Int
        get() = R.attr.rentActionButtonStyle
}
