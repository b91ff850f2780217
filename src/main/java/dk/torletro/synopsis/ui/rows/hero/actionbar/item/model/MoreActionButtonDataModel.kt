/*
 * Models the more button with a constant model name and style attribute. With no extra state,
 * equality depends only on action and button type.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class MoreActionButtonDataModel(
        override val action: SynopsisAction,
        override val buttonType: ActionButtonType) : ActionButtonDataModel(action, buttonType) {

    override val modelName: String
        get() = "MoreActionButton"
    override val labelResId: Int
        get() = R.attr.moreActionButtonStyle
}
