/*
 * Keeps the two header views sized to the list and recomputes them on every global layout of the
 * view tree this listener is registered with.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Measures and lays out both header holders to the list's width whenever the list is laid out, so
 * they can be drawn over it.
 */
class StickyHeaderLayoutListener(private val rv: RecyclerView, private val holders: DualViewHolders<*>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = rv.width - rv.paddingLeft - rv.paddingRight
        for (view in listOf(holders.firstHolder.itemView, holders.secondHolder.itemView)) {
            // The width is exact and the height unconstrained, so each header takes its own
            // natural height within the list's inner width.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The headers are not children of the list, so nothing else gives them bounds, and
            // they are placed at the origin.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }
}
