package dk.torletro.synopsis.ui.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical layout manager that remembers row heights to compute the vertical scroll offset.
 */
internal class VerticalScrollAwareLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Holds only rows that have been laid out at least once; unseen rows count as 0 height.
     */
    private val heightsByPosition = mutableMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Remember the height of every laid out row.
        for (index in 0 until childCount) {
            // Runs after every layout, so heights of rows later resized are overwritten.
            savePrecalculatedHeight(
                getChildAt(index)
            )
        }
    }

    private var verticalScrolling = false

    /** The list scrolls vertically from now on (once it has rows). */
    fun useVerticalScrolling() {
        verticalScrolling = true
    }

    override fun canScrollVertically(): Boolean = verticalScrolling && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean {
        // Can only scroll vertically.
        return false
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        // Calculate the total scroll offset.
        val firstChild = getChildAt(0) ?: return 0
        // This is the adapter position of the first child, which may be above the top edge.
        val listIndex = getPosition(firstChild)
        // Get all heights for all rows preceding the first visible row.
        val scrollOffset = (0 until listIndex).sumOf { position ->
            heightsByPosition[position] ?: 0
        } - getDecoratedTop(firstChild) // Subtract the offset of the first child (relative to its parent container).
        return scrollOffset
    }

    private fun savePrecalculatedHeight(view: View?) {
        // Get the dimension of the row.
        view ?: return
        val childPosition = getPosition(view)
        val childLength = getDecoratedMeasuredHeight(view)
        heightsByPosition[childPosition] = childLength
    }
}
