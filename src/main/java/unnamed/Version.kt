/*
 * Three-part version with every part in 0 to 255, packed into one code that drives ordering,
 * equality and hashing; SUPPORTED is 2.0.21.
 */
package unnamed

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    companion object {
        @JvmField
        val SUPPORTED = Version(2, 0, 21)
    }

    init {
        // Rejects any part outside 0 to 255; for example, 2.0.256 throws.
        if ((major !in 0 until 256) || (minor !in 0 until 256) || (patch !in 0 until 256)) {
            val message = "Version components are out of range: $major.$minor.$patch"
            throw IllegalArgumentException(message)
        }
    }

    // Packs the three components into one comparable number
    val code = (major shl 16) + (minor shl 8) + patch

    override fun compareTo(other: Version): Int {
        // Codes stay below 2^24, so subtraction cannot overflow; 2.0.21 has code 131093.
        return code - other.code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        return code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
