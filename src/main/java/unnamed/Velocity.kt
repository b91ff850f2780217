package unnamed

/**
 * A velocity in pixels per second.
 *
 * @property packedValue The horizontal and vertical velocity packed into a [Long]: the raw float
 * bits of [x] in the upper 32 bits and those of [y] in the lower 32 bits.
 */
@ImmutableMarker
@kotlin.jvm.JvmInline
value class Velocity(val packedValue: Long) {
    /**
     * Horizontal velocity in pixels per second.
     */
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Vertical velocity in pixels per second.
     */
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    /**
     * Packs the float bits the same way as packedValue, so omitted coordinates keep their value.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity =
        Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

    /**
     * Each component is added separately and repacked into upper and lower 32 bits.
     */
    operator fun plus(other: Velocity): Velocity = Velocity(
        ((other.x + x).toRawBits().toLong() shl 32) or ((other.y + y).toRawBits().toLong() and 0xffffffffL)
    )

    operator fun minus(other: Velocity): Velocity = Velocity(
        ((x - other.x).toRawBits().toLong() shl 32) or ((y - other.y).toRawBits().toLong() and 0xffffffffL)
    )

    /**
     * Scaling multiplies both components; for example (2, -3) times 0.5 gives (1, -1.5).
     */
    operator fun times(operand: Float): Velocity = Velocity(
        ((x * operand).toRawBits().toLong() shl 32) or ((y * operand).toRawBits().toLong() and 0xffffffffL)
    )

    /**
     * Returns a human-readable string representation of this Velocity of the form "(x, y) px/sec".
     */
    override fun toString(): String = "(${x}, $y) px/sec"
}
