/*
 * Carries one pair of IV and ciphertext.
 */
package unnamed

import java.nio.ByteBuffer

/**
 * The IV and the ciphertext of one encrypted value; payload is how SecurePreferences stores them:
 * the IV's length, the IV, the data's length and the data.
 */
class EncryptedData(val iv: ByteArray, val data: ByteArray) {
    /**
     * The 8 covers the two 4-byte big-endian lengths; a 12-byte IV plus 20 bytes of data gives 40
     * bytes.
     */
    val payload: ByteArray
        get() = ByteBuffer.allocate(8 + iv.size + data.size).putInt(iv.size).put(iv).putInt(data.size).put(data).array()
}
