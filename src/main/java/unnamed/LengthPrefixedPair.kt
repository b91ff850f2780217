/*
 * Packs two byte arrays, each as a 4-byte big-endian length followed by its bytes; for example,
 * sizes 2 and 3 give 13 bytes.
 */
package unnamed

import java.nio.ByteBuffer

class LengthPrefixedPair(val first: ByteArray, val second: ByteArray) {
    val packed: ByteArray = ByteBuffer.allocate(4 + first.size + 4 + second.size)
            .putInt(first.size)
            .put(first)
            .putInt(second.size)
            .put(second)
            .array()
}
