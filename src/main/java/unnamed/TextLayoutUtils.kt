package unnamed

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

/**
 * Helper object for text layout.
 *
 * Computes horizontal offsets for ellipsized lines.
 */
object TextLayoutUtils {

    private const val ellipsisCharacter = "\u2026"

    /**
     * Get the ellipsis offset for an ellipsized left-to-right line that starts left of zero.
     */
    fun Layout.ellipsisOffsetStart(line: Int, textPaint: Paint): Float {
        val lineLeft: Float = getLineLeft(line)
        // Returns 0 unless the line is ellipsized, left-to-right, and starts left of x = 0.
        if (lineLeft >= 0f || getEllipsisCount(line) <= 0 || getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT) {
            return 0f
        }

        // Found an ellipsis
        val ellipsisStart = getLineStart(line) + getEllipsisStart(line)
        val ellipsisOriginalStartX = getPrimaryHorizontal(ellipsisStart)

        // Example: lineLeft -20, width 100, ellipsis x 50, ellipsis width 10. textStartX is 70 and
        // the right-aligned start is 80. The offset is 20 + 20 = 40, or 20 + 10 = 30 when
        // centered.
        val textStartX = ellipsisOriginalStartX - lineLeft
        val ellipsisRightAlignedStartX = textStartX + textPaint.measureText(ellipsisCharacter)
        val offsetLeft: Float
        if (getParagraphAlignment(line) === Layout.Alignment.ALIGN_CENTER) {
            offsetLeft = abs(lineLeft) + (width.toFloat() - ellipsisRightAlignedStartX) / 2.0f
        } else {
            offsetLeft = abs(lineLeft) + (width.toFloat() - ellipsisRightAlignedStartX)
        }
        return offsetLeft
    }

    /**
     * Get the ellipsis offset for an ellipsized right-to-left line that ends beyond the layout width.
     */
    fun Layout.ellipsisOffsetEnd(line: Int, textPaint: Paint): Float {
        // Returns 0 unless the line is ellipsized, right-to-left, and its right edge passes the
        // layout width.
        if (getEllipsisCount(line) <= 0 || getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT || width >= getLineRight(line)) {
            return 0f
        }

        // Found an ellipsis
        val ellipsisStart = getLineStart(line) + getEllipsisStart(line)
        val ellipsisOriginalStartX = getPrimaryHorizontal(ellipsisStart)

        // Example: lineRight 120, width 100, ellipsis x 60, ellipsis width 10. textEndX is 60 and
        // the left-aligned end is 70. The offset is -20 - 30 = -50, or -20 - 15 = -35 when
        // centered.
        val textEndX = getLineRight(line) - ellipsisOriginalStartX
        val ellipsisLeftAlignedEndX = textEndX + textPaint.measureText(ellipsisCharacter)
        val offsetRight: Float
        if (getParagraphAlignment(line) === Layout.Alignment.ALIGN_CENTER) {
            offsetRight = (width.toFloat() - getLineRight(line)) - (width.toFloat() - ellipsisLeftAlignedEndX) / 2.0f
        } else {
            offsetRight = (width.toFloat() - getLineRight(line)) - (width.toFloat() - ellipsisLeftAlignedEndX)
        }
        return offsetRight
    }
}
