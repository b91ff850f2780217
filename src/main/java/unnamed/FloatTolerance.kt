/*
 * isNearZero is true for NaN or for magnitudes below 0.5, so -0.4 counts as near zero.
 */
package unnamed

import kotlin.math.abs

object FloatTolerance {
    const val defaultSize = 1f
    const val minSize = 6f

    fun isNearZero(value: Float): Boolean = value.isNaN() || abs(value) < defaultSize / 2
}
