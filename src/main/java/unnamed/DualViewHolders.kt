/*
 * Creates two header view holders from a StickyHeaderAdapter, passing false for one and true for
 * the other. It keeps the RecyclerView's left padding and registers a StickyHeaderLayoutListener
 * that receives this instance.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DualViewHolders<SVH : RecyclerView.ViewHolder>(
    rv: RecyclerView,
    adapter: StickyHeaderAdapter<SVH>,
    val views: List<View>
) {
    val recycler = StickyHeaderOffset()

    val firstHolder: SVH = adapter.onCreateHeaderViewHolder(rv, false)
    val secondHolder: SVH = adapter.onCreateHeaderViewHolder(rv, true)
    val paddingStart: Float = rv.paddingLeft.toFloat()

    init {
        rv.viewTreeObserver.addOnGlobalLayoutListener(StickyHeaderLayoutListener(rv, this))

    }
}
