package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Bitmask which stores which elements are present/missing from the serializable object.
 */
class BitMask(
    val descriptor: SerialDescriptor,
    val readIfAbsent: Function2Result<SerialDescriptor, Int, Boolean>
) {
    var lowerWord: Long
    val highWords: LongArray

    init {
        val elementsCount = descriptor.elementsCount
        if (elementsCount <= 64) {
            // Bits past the last element are pre-set so they never count as missing
            lowerWord = if (elementsCount != 64) -1L shl elementsCount else 0L
            highWords = EMPTY_HIGH_WORDS
        } else {
            lowerWord = 0L
            // These are words beyond lowerWord. For example, 130 elements need 2 high words.
            val size = (elementsCount - 1) ushr 6
            val words = LongArray(size)
            if ((elementsCount and 63) != 0) {
                // On the JVM, shl uses only the low 6 bits of the count. This sets the bits after
                // the last element in the final word.
                words[size - 1] = -1L shl elementsCount
            }
            highWords = words
        }
    }

    companion object {
        @JvmField
        val EMPTY_HIGH_WORDS = LongArray(0)
    }
}
