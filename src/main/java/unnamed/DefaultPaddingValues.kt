/*
 * Padding values stored as start, top, end and bottom floats, which become left and right by
 * layout direction. They are checked at construction, compared and printed through DpUtils, and
 * hashed from the raw floats.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.ui.unit.LayoutDirection

private class DefaultPaddingValues(
    private val start: Float,
    private val top: Float,
    private val end: Float,
    private val bottom: Float
) : PaddingValues {
    /**
     * NaN fails every comparison here, so a NaN side is rejected along with negative ones, and
     * construction throws IllegalArgumentException.
     */
    init {
        require(
            start >= 0f && top >= 0f && end >= 0f && bottom >= 0f
        ) { "Padding must be non-negative" }
    }

    /**
     * Start and end swap sides by direction: with start 4 and end 8, left is 4 in Ltr and 8 in
     * Rtl, and calculateRightPadding gives the mirror.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun calculateTopPadding() = top

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun calculateBottomPadding() = bottom

    /**
     * Only another DefaultPaddingValues can be equal; any other PaddingValues gives false, even
     * with the same sides.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DefaultPaddingValues) return false
        return DpUtils.equalsDp(start, other.start) &&
                DpUtils.equalsDp(top, other.top) &&
                DpUtils.equalsDp(end, other.end) &&
                DpUtils.equalsDp(bottom, other.bottom)
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaddingValues(" +
                "start=${DpUtils.formatDp(start)}, " +
                "top=${DpUtils.formatDp(top)}, " +
                "end=${DpUtils.formatDp(end)}, " +
                "bottom=${DpUtils.formatDp(bottom)})"
    }
}
