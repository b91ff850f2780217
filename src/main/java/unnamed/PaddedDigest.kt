package unnamed

abstract class PaddedDigest(hashLen: Int, algorithm: String) : DigestBase(hashLen, algorithm) {

    override fun padding(length: Long): ByteArray {
        val blockSize = 64

        // The minimum required additional padding is:
        // {0x80} U {0x00}* U {Length of message}
        //    1        0-63           8
        // The next highest blocksize multiple should be chosen
        val requiredPadding = blockSize - (length % blockSize)
        // Under 9 bytes cannot hold 0x80 plus the 8-byte length, so padding runs into the next
        // block: length 60 gives 68 bytes.
        val paddingLength = if (requiredPadding < 9) 128 - (length % blockSize)
        else requiredPadding

        val paddingBytes = ByteArray(paddingLength.toInt())
        paddingBytes[0] = 0x80.toByte()

        // the length of the message is represented by a 64bit number
        val messageLength = length * 8
        for (i in 0 until 8) {
            paddingBytes[paddingBytes.size - 1 - i] = ((messageLength ushr (8 * i)) and 0xFFL).toByte()
        }

        return paddingBytes
    }
}
