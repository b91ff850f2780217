/*
 * Paints a fade drawable over the list's bottom edge, after the rows are drawn.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable over the bottom of the list while more content lies below, so the last
 * visible rows fade out.
 */
class EndOfContentDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This is false once the list is at its end, so the fade disappears there.
        if (!parent.canScrollVertically(1)) return
        // Without an intrinsic height, the band is a tenth of the list's height: 800 px gives 80
        // px.
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (parent.height / 10)
        drawable.setBounds(parent.paddingLeft, parent.height - parent.paddingBottom - height, parent.width - parent.paddingRight, parent.height - parent.paddingBottom)
        drawable.draw(c)
    }
}
