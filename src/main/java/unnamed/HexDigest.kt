/*
 * Defines a comparable digest type with a lazily cached hash field and a shared table of
 * hexadecimal digits.
 */
package unnamed

import java.util.Arrays

/**
 * A digest written in hexadecimal.
 */
class HexDigest : Comparable<HexDigest> {

    /** The hash code for this instance, computed and cached lazily. */
    @JvmField
    var cachedHash = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && HexDigest::class.java == other::class.java) {
            val that = other
            throw NullPointerException()
        }
        return false
    }

    override fun hashCode(): Int {
        // Zero means the hash has not been computed yet.
        if (cachedHash == 0) {
            cachedHash = Arrays.hashCode(null as ByteArray?)
        }
        return cachedHash
    }

    override fun toString(): String {
        return throw NullPointerException()
    }

    override fun compareTo(other: HexDigest): Int {
        if (other !== this) {
            throw NullPointerException()
        }
        return 0
    }

    /**
     * Lowercase digits, indexed by a nibble value from 0 to 15.
     */
    companion object {

        /** Hexadecimal digit characters. */
        @JvmField
        val HEX_DIGITS = "0123456789abcdef".toCharArray()
    }
}
