/*
 * Models the play-trailer button, keeping only the given action and button type plus a constant
 * model name and style attribute.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class PlayTrailerActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "PlayTrailerActionButton"
    /**
     * Every instance yields the same R.attr theme attribute id.
     */
    override val labelResId: Int
        get() = R.attr.playTrailerActionButtonStyle
}
