/*
 * Binds a SeasonSelectorItemDataModel's text into a full-width MobileSeasonSelectorItemView. The
 * view gets its own SynopsisTheme wrapper, so its styled attributes resolve the same whatever
 * context is passed.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import dk.torletro.synopsis.ui.dialog.season.item.MobileSeasonSelectorItemView
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel
import yiuo.mobile.tv.R

/** A season of the selector dialog: its text, marked while it is the selected one. */
internal class SeasonSelectorViewHolder(context: Context, val presenter: SeasonSelectorPresenter?) :
    ItemViewHolder(MobileSeasonSelectorItemView(ContextThemeWrapper(context, R.style.SynopsisTheme))) {

    init {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The cast throws ClassCastException for any other model, so this holder must get only season
     * items.
     */
    override fun bind(item: BaseDataModel) {
        (itemView as MobileSeasonSelectorItemView).text = (item as SeasonSelectorItemDataModel).text
    }
}
