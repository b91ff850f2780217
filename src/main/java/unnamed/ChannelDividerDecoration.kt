/*
 * Draws a divider above every row of a RecyclerView except the first, and reserves the divider's
 * height as a top offset, so the painted band fills the gap that the offset leaves.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider above every row but the first and makes room for it, so the TV guide's logo
 * and program lists, which both use it, keep their rows level.
 */
class ChannelDividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {
    /** The room each row after the first leaves for the divider. */
    val offset: Int get() = divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0

    /**
     * Rows at an unknown adapter position (-1) get no offset, like the first row.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = offset
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // The band spans the width inside the padding and the offset's height just above the
            // child: a child top of 200 with an offset of 2 gives 198 to 200.
            drawable.setBounds(parent.paddingLeft, child.top - offset, parent.width - parent.paddingRight, child.top)
            drawable.draw(c)
        }
    }
}
