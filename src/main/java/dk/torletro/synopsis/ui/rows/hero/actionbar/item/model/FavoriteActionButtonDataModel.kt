/*
 * Models the favorite toggle button, whose style attribute switches with the favorite flag passed
 * in.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item.model

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

import yiuo.mobile.tv.R

internal data class FavoriteActionButtonDataModel(
    override val action: SynopsisAction,
    override val buttonType: ActionButtonType,
    private var favorite: Boolean
) : ActionButtonDataModel(action, buttonType) {
    override val modelName: String
        get() = "FavoriteActionButton"
    /**
     * For example, favorite = false gives favoriteActionButtonStyle and true gives
     * unFavoriteActionButtonStyle. The flag is read on each access.
     */
    override val labelResId: Int
        get() = (if (!favorite) R.attr.favoriteActionButtonStyle else R.attr.unFavoriteActionButtonStyle)
}
