/*
 * Wraps a byte array so that equality and hashing follow its contents, and renders it as hex with
 * two characters per byte, high nibble first.
 */
package unnamed

import java.io.IOException

internal class ByteArrayWrapper(val bytes: ByteArray) {
    @Throws(IOException::class)
    fun toHex(): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xF after ushr drops the sign extension, so byte -1 (Int -1) gives 15
            // for both nibbles.
            sb.append(HexDigits.toHexChar((b.toInt() ushr 4) and 0xF))
            sb.append(HexDigits.toHexChar(b.toInt() and 0xF))
        }
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean = other is ByteArrayWrapper && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(HexDigits.toHexChar((b.toInt() ushr 4) and 0xF))
            sb.append(HexDigits.toHexChar(b.toInt() and 0xF))
        }
        return sb.toString()
    }
}
