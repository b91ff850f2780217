package unnamed

/**
 * The unit type of a text size, packed into a Long.
 */
@JvmInline
value class TextUnitType(val raw: Long) {
    override fun toString(): String {
        // The unit is held in the upper bits, so Sp is 1 shl 32 and Em is 2 shl 32.
        return when (raw) {
            0L -> "Unspecified"
            0x100000000L -> "Sp"
            0x200000000L -> "Em"
            else -> "Invalid"
        }
    }
}
