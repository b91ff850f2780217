/*
 * Float rectangle that include narrows to its overlap with another box.
 */
package unnamed

class MutableRect {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f

    fun include(ax: Float, ay: Float, bx: Float, by: Float) {
        // E.g. (0,0,10,10) with (5,5,20,20) gives (5,5,10,10); boxes with no overlap make isEmpty
        // true.
        left = maxOf(ax, left)
        top = maxOf(ay, top)
        right = minOf(bx, right)
        bottom = minOf(by, bottom)
    }

    fun isEmpty(): Boolean = left >= right || top >= bottom
    override fun toString(): String =
        "MutableRect(${CoreUtils.format(left)}, ${CoreUtils.format(top)}, ${CoreUtils.format(right)}, ${CoreUtils.format(bottom)})"
}
