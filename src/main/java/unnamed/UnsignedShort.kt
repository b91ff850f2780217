/*
 * Treats a Short as an unsigned value from 0 to 65535 when comparing and printing it.
 */
package unnamed

@JvmInline
value class UnsignedShort(public val data: Short) : Comparable<UnsignedShort> {
    override fun compareTo(other: UnsignedShort): Int {
        // Masking with 0xffff undoes sign extension: Short -1 becomes 65535, so it sorts above 1.
        val a: Int = this.data.toInt() and 0xffff
        val b: Int = other.data.toInt() and 0xffff

        return a.compareTo(b)
    }

    override fun toString(): String {
        return (data.toInt() and 0xffff).toString()
    }
}
