/*
 * Leading-margin span that reserves no margin. While drawing the last line of an ellipsized
 * layout, it translates the canvas horizontally by the sum of the start and end ellipsis offsets
 * from TextLayoutUtils.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or paint, no offsets can be measured, so nothing moves.
        if (layout == null || paint == null) return

        val textLinePosition = layout.getLineForOffset(start)
        // Only the final line is handled; e.g. with lineCount 3, only line index 2 continues.
        val lastLine = textLinePosition == layout.lineCount - 1

        if (lastLine) {
            val defaults = EllipsisDefaults.current
            // A line with no ellipsized characters needs no shift.
            if (layout.getEllipsisCount(textLinePosition) > 0) {
                val ellipsisOffsetStart = TextLayoutUtils.ellipsisOffsetStart(layout, textLinePosition, paint)
                val ellipsisOffsetEnd = TextLayoutUtils.ellipsisOffsetEnd(layout, textLinePosition, paint)
                val ellipsisOffset = ellipsisOffsetStart + ellipsisOffsetEnd
                if (ellipsisOffset != 0f) {
                    // Move the canvas by the combined ellipsis offset
                    canvas!!.translate(ellipsisOffset, 0f)
                }
            }
        }
    }
}
