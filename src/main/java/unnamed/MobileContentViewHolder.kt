/*
 * Wraps a MobileContentView that posts its taps to the shared UI event flow; the holder only sizes
 * the view and hands it each bound row.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.content.MobileContentView
import kotlinx.coroutines.flow.MutableSharedFlow

/** An episode or broadcast row: tapped, it plays; its more button opens the more-actions sheet. */
internal class MobileContentViewHolder(context: Context, itemFlow: MutableSharedFlow<UIEvent>) :
    ItemViewHolder(MobileContentView(context, itemFlow)) {
    private val view = itemView as MobileContentView

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only EpisodeRowItem models may be bound here; any other model fails the cast with
     * ClassCastException.
     */
    override fun bind(item: BaseDataModel) = view.setDataModel(item as EpisodeRowItem)
}
