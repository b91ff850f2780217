/*
 * Immutable rectangle with Long edges and value equality: two instances are equal only when all
 * four edges match.
 */
package unnamed

public class LongRect(
    @JvmField
    public val left: Long,
    @JvmField
    public val top: Long,
    @JvmField
    public val right: Long,
    @JvmField
    public val bottom: Long
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is LongRect -> left == other.left &&
                    top == other.top &&
                    right == other.right &&
                    bottom == other.bottom

            else -> false
        }
    }

    /**
     * The hash folds left, top, right and bottom with multiplier 31 in the same order equals
     * compares them, so equal rectangles hash alike.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

}
