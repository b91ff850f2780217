/*
 * Holds a two-component float vector that the animation base type reads and writes by index. Index
 * 0 maps to v1 and index 1 to v2; reads of any other index give 0f, and writes to any other index
 * are ignored.
 */
package unnamed

class AnimationVector2D(var v1: Float, var v2: Float) : AnimationVector() {
    override fun b(): Int = 2

    override fun a(i: Int): Float = when (i) {
        0 -> v1
        1 -> v2
        else -> 0f
    }

    override fun e(value: Float, i: Int) {
        when (i) {
            0 -> v1 = value
            1 -> v2 = value
        }
    }

    /**
     * Returns a fresh zeroed vector of the same size, not a copy of this one.
     */
    override fun c(): AnimationVector = AnimationVector2D(0f, 0f)

    override fun d() {
        v1 = 0f; v2 = 0f
    }

    override fun equals(other: Any?): Boolean =
        other is AnimationVector2D && other.v1 == v1 && other.v2 == v2

    override fun hashCode(): Int = 31 * v1.hashCode() + v2.hashCode()

    override fun toString(): String = "AnimationVector2D: v1 = $v1, v2 = $v2"
}
