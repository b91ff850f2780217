/*
 * Value type for a stroke's width, miter limit, cap and join, with equality, hashing and printing
 * over all four.
 */
package unnamed

class StrokeStyle(
    val width: Float,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0
) : StrokeBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        // Width and miter compare with Float ==; cap and join then go through their style helpers.
        if (width == other.width && miter == other.miter) {
            if (!CapStyle.areEqual(cap, other.cap)) return false
            if (!JoinStyle.areEqual(join, other.join)) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Width's hash is multiplied by 31, then miter, cap and join are folded in with 31, in
        // that order.
        var result = width.hashCode() * 31
        result = FloatHashing.combine(miter, result, 31)
        result = IntHashing.combine(cap, result, 31)
        return IntHashing.combine(join, result, 31)
    }

    override fun toString(): String {
        val capName = CapStyle.nameOf(cap)
        // Join values other than 0, 1 and 2 print as Unknown, and pathEffect always prints as
        // null.
        val joinName = when {
            JoinStyle.areEqual(join, 0) -> "Miter"
            JoinStyle.areEqual(join, 1) -> "Round"
            JoinStyle.areEqual(join, 2) -> "Bevel"
            else -> "Unknown"
        }
        return "Stroke(width=$width, miter=$miter, cap=$capName, join=$joinName, pathEffect=null)"
    }
}
