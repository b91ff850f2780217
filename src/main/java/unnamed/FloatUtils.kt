/*
 * Rounds a float up via ceil and then round, so 2.1 gives 3 and -2.7 gives -2.
 */
package unnamed

object FloatUtils{
    @JvmStatic
    fun ceilToInt(value: Float): Int =
        Math.round(kotlin.math.ceil(value.toDouble()).toFloat())
}
