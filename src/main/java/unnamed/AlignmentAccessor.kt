/*
 * Works out where content of a given size sits inside a larger space from bias values, where -1, 0
 * and 1 mean start, centre and end. The outer class handles both axes at once on packed sizes, and
 * the nested HorizontalBias and VerticalBias classes each handle one axis on plain ints. Every
 * class compares its biases with Float.compareTo, so equals and hashCode agree.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

/** Places content inside a space by a horizontal and a vertical bias. */
class AlignmentAccessor(
    @JvmField val horizontalBias: Float,
    @JvmField val verticalBias: Float
) : LayoutAlignment {

    /**
     * Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AlignmentAccessor) {
            return false
        }
        if (horizontalBias.compareTo(other.horizontalBias) != 0) {
            return false
        }
        return verticalBias.compareTo(other.verticalBias) == 0
    }

    override fun hashCode(): Int {
        return verticalBias.hashCode() + horizontalBias.hashCode() * 31
    }

    override fun toString(): String {
        val sb = StringBuilder("BiasAlignment(horizontalBias=")
        sb.append(horizontalBias)
        sb.append(", verticalBias=")
        sb.append(verticalBias)
        sb.append(')')
        return sb.toString()
    }

    /**
     * Each axis offset is (1 + bias) times half the leftover space, so with width 100 and content
     * 40, bias -1 gives 0, bias 0 gives 30 and bias 1 gives 60. Outside left-to-right the
     * horizontal bias is negated, which swaps start and end.
     */
    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // Sizes and the result pack the horizontal part in the high and the vertical part in the low 32 bits.
        val halfHeight = ((space and 0xffffffffL).toInt() - (size and 0xffffffffL).toInt()) / 2.0f
        val bias = horizontalBias
        val one = 1f
        val x = ((if (layoutDirection != LayoutDirection.Ltr) bias * -1 else bias) + one) *
            (((space shr 32).toInt() - (size shr 32).toInt()) / 2.0f)
        val y = (one + verticalBias) * halfHeight
        val roundedX = Math.round(x)
        // Masking y to 32 bits keeps a negative vertical offset from filling the horizontal half
        // with sign bits.
        return (Math.round(y).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32)
    }

    class HorizontalBias(@JvmField val bias: Float) : LayoutAlignment.Horizontal {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HorizontalBias) {
                return false
            }
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder("Horizontal(bias=")
            sb.append(bias)
            sb.append(')')
            return sb.toString()
        }

        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            val value = bias
            // Same rule as the packed form: bias 0.5 with space 50 and size 10 gives round(1.5 *
            // 20) = 30 in left-to-right, and round(0.5 * 20) = 10 otherwise.
            return Math.round((1 + (if (layoutDirection != LayoutDirection.Ltr) value * -1 else value)) * ((space - size) / 2.0f))
        }
    }

    class VerticalBias(@JvmField val bias: Float) : LayoutAlignment.Vertical {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is VerticalBias) {
                return false
            }
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder("Vertical(bias=")
            sb.append(bias)
            sb.append(')')
            return sb.toString()
        }

        override fun align(size: Int, space: Int): Int {
            // No layout direction applies here, so bias -1 always yields 0 and bias 1 the full
            // leftover space.
            return Math.round((1 + bias) * ((space - size) / 2.0f))
        }
    }
}
