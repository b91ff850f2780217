/*
 * Models the play button. It holds the given action, the button type and a label text, with a
 * fixed style attribute.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class PlayActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType,
    val label: String
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "PlayActionButton"
    override val labelResId: Int
        get() = R.attr.playActionButtonStyle
}
