/*
 * Transforms bytes in place in each segment's data array, carrying the key position across
 * segments so the key stream does not restart at a boundary.
 */
package unnamed

// Applies the key as a repeating XOR over every segment the cursor visits
fun xor(cursor: DataBuffer.Cursor, key: ByteArray) {
    val keyLength = key.size
    var keyIndex = 0
    var offset: Long

    do {
        val data = cursor.data
        var position = cursor.start
        val end = cursor.end
        // A segment with no data array is skipped but still advanced past.
        if (data != null) {
            while (position < end) {
                // The modulo wraps the key; with a 3-byte key, the fourth byte uses key[0]. An
                // empty key throws ArithmeticException once any byte is reached.
                val index = keyIndex % keyLength
                data[position] = (data[position].toInt() xor key[index].toInt()).toByte()
                position++
                keyIndex = index + 1
            }
        }
        // Fails if the cursor sits at the buffer's end before seeking on.
        if (cursor.offset == cursor.buffer!!.size) throw IllegalStateException("no more bytes")
        // An offset of -1 sends the next seek to 0; otherwise it moves past the segment just
        // processed. The loop stops when seek returns -1.
        offset = cursor.offset
    } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
}
