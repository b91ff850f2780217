package unnamed

import kotlin.math.absoluteValue
import kotlin.math.min

// Both halves hold the bits of Float.NaN
private const val UNSPECIFIED_PACKED = 0x7FC000007FC00000L

/**
 * A size with [width] and [height] packed into a single [Long].
 */
@ImmutableType
@JvmInline
value class SizeValue(
  @Suppress("unused") val packedValue: Long
) {
  /**
   * Returns the width, stored in the high 32 bits
   */
  val width: Float get() = getWidth(packedValue)

  /**
   * Returns the height, stored in the low 32 bits
   */
  val height: Float get() = getHeight(packedValue)

  /**
   * Returns the minimum of the absolute [width] and [height]
   */
  val minDimension: Float get() = getMinDimension(packedValue)

  /**
   * Returns whether this size is empty or unspecified.
   */
  fun isEmptyOrUnspecified(): Boolean {
    // The sign bits (63 and 31) become a clearing mask, so a negative dimension leaves the width
    // half or the low half zero.
    val withoutNegatives = (((packedValue and -0x7FFFFFFF80000000L) ushr 31) * -1).inv() and packedValue
    return ((withoutNegatives and 0xFFFFFFFFL) == 0L) or ((withoutNegatives ushr 32) == 0L) or
      (packedValue == UNSPECIFIED_PACKED)
  }

  override fun toString() = packedToString(packedValue)
}

/**
 * The arithmetic shift plus toInt keeps just the high 32 bits. Example: 0x3F80000040000000 gives
 * width 1.0f.
 */
private inline fun getWidth(packedValue: Long) = Float.fromBits((packedValue shr 32).toInt())

/**
 * The same example gives height 2.0f from the low 32 bits.
 */
private inline fun getHeight(packedValue: Long) = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

/**
 * Absolute values, so size (-3, 2) gives 2.
 */
private inline fun getMinDimension(packedValue: Long) =
  min(getWidth(packedValue).absoluteValue, getHeight(packedValue).absoluteValue)

private fun packedToString(packedValue: Long): String {
  // Both halves are NaN here, so it is printed by name rather than as NaN values.
  if (packedValue == UNSPECIFIED_PACKED) {
    return "Size.Unspecified"
  }
  return "Size(${getWidth(packedValue).toStringAsFixed()}, ${getHeight(packedValue).toStringAsFixed()})"
}
