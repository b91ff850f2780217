package unnamed

/**
 * Defines a border of a specific [width] and [brush].
 *
 * @param width the width of this border
 * @param brush the brush used to paint this border
 */
internal class BorderStroke(val width: DpLength, val brush: StrokeBrush) {
    /**
     * Two strokes are equal when both width and brush are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false

        if (width != other.width) return false
        if (brush != other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Multiplier 31 combines the two hashes so the result stays consistent with equals.
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=$width, brush=$brush)"
    }
}
