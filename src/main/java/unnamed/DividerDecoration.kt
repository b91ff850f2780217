/*
 * Decorates RecyclerView items. DividerDecoration reserves space under chosen items in
 * getItemOffsets and paints the drawable into that space in onDraw, and GridSpacingDecoration
 * splits horizontal spacing among grid columns.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Which items of a list a decoration draws beside. */
interface ItemDecorationCallback {
    fun interface WillBeRendered {
        fun willBeRendered(
            context: android.content.Context?,
            outRect: Rect?,
            canvas: Canvas?,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State?,
            position: Int,
        ): Boolean
    }
}

/**
 * The divider drawable's height below each item (the one after the last item too, when
 * [includeLast]); with [willBeRendered], only below the items it accepts.
 */
class DividerDecoration(
    private val divider: Drawable,
    private val includeLast: Boolean,
    private val willBeRendered: ItemDecorationCallback.WillBeRendered?,
) : RecyclerView.ItemDecoration() {

    /**
     * Both getItemOffsets and onDraw ask this, so space is reserved exactly where a divider is
     * painted. A callback gets the outRect when measuring and the canvas when drawing, with the
     * other argument null.
     */
    private fun draws(view: View, parent: RecyclerView, state: RecyclerView.State?, outRect: Rect?, canvas: Canvas?): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // An item that is being removed or is not yet bound has no adapter position and gets no
        // divider.
        if (position == RecyclerView.NO_POSITION) return false
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        if (last && !includeLast) return false
        return willBeRendered?.willBeRendered(parent.context, outRect, canvas, view, parent, state, position) ?: true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A drawable without an intrinsic height reports -1, so the height is floored at 0.
        if (draws(view, parent, state, outRect, null)) outRect.bottom = divider.intrinsicHeight.coerceAtLeast(0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!draws(child, parent, state, null, canvas)) continue
            // Adding translationY keeps the divider under an item while the item is animated.
            val top = child.bottom + child.translationY.toInt()
            divider.setBounds(child.left, top, child.right, top + divider.intrinsicHeight.coerceAtLeast(0))
            divider.draw(canvas)
        }
    }
}

/** The given spacing between the columns of a grid of [spanCount] columns. */
class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With 3 columns and 30 px spacing, columns 0, 1 and 2 get left/right offsets of 0/20,
        // 10/10 and 20/0. Each gap between neighbours is then 20 + 10 = 30 and every item gives up
        // 20. spanCount must be above 0.
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }
}
