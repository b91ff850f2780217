package unnamed

import kotlin.jvm.JvmInline

/**
 * A pair of integers packed into a single Long: the high 32 bits hold the first Int
 * and the low 32 bits hold the second one.
 */
@StableValue
@JvmInline
internal value class PackedIntPair(val packed: Long) {
    // Returns a copy with the given halves replaced.
    fun pack(hi: Int = (packed shr 32).toInt(), lo: Int = (packed and 0xffffffff).toInt()): PackedIntPair =
        PackedIntPair((hi.toLong() shl 32) or (lo.toLong() and 0xffffffff))

    /**
     * Each half is subtracted as an Int and wraps around on overflow, so no borrow crosses into
     * the other half. For example, (1, 0) minus (0, 1) gives (1, -1).
     */
    operator fun minus(other: PackedIntPair): PackedIntPair = PackedIntPair(
        (((packed shr 32).toInt() - (other.packed shr 32).toInt()).toLong() shl 32) or
            (((packed and 0xffffffff).toInt() - (other.packed and 0xffffffff).toInt()).toLong() and 0xffffffff)
    )

    /**
     * Adds the two halves separately, and each wraps as an Int. For example, (1, Int.MAX_VALUE)
     * plus (0, 1) gives (1, Int.MIN_VALUE).
     */
    operator fun plus(other: PackedIntPair): PackedIntPair = PackedIntPair(
        (((packed shr 32).toInt() + (other.packed shr 32).toInt()).toLong() shl 32) or
            (((packed and 0xffffffff).toInt() + (other.packed and 0xffffffff).toInt()).toLong() and 0xffffffff)
    )

    override fun toString(): String {
        return "(${(packed shr 32).toInt()}, ${(packed and 0xffffffff).toInt()})"
    }
}
