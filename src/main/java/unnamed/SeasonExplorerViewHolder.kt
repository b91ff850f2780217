/*
 * Shows a SeasonSelectorItem in a full-width MobileSeasonExplorerView and turns a tap into a
 * UIEvent.ItemClicked carrying the item's action on the shared flow.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.season.MobileSeasonExplorerView
import kotlinx.coroutines.flow.MutableSharedFlow

/** The season explorer row: the selected season; tapped, the season selector. */
class SeasonExplorerViewHolder(context: Context, private val itemFlow: MutableSharedFlow<UIEvent>) :
    ItemViewHolder(MobileSeasonExplorerView(context)) {
    private val view = itemView as MobileSeasonExplorerView

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: BaseDataModel) {
        item as SeasonSelectorItem
        view.setDataModel(item)
        // Set again on every bind so a reused holder emits the current item's action; tryEmit
        // never suspends the click handler.
        view.setOnClickListener { itemFlow.tryEmit(UIEvent.ItemClicked(item.action)) }
    }
}
