/*
 * Adapts an InputStream to ReadableSource. It reads straight into the sink's writable tail segment
 * after a timeout check, and returns -1 at end of stream.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class SourceStream(
    val input: InputStream,
    override val timeout: ja6
) : ReadableSource {

    @Throws(IOException::class)
    override fun read(
        sink: Buffer2,
        byteCount: Long
    ): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // A single read fills at most the room left in the tail's data; e.g. byteCount 10000
            // with limit 8000 reads at most 192 bytes.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    ki5.recycle(tail)
                }
                return -1L
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only errors matched by isAndroidGetsocknameError become an IOException; any other
            // AssertionError is rethrown as is.
            if (Exceptions.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() {
        input.close()
    }

    override fun toString(): String {
        return "source($input)"
    }
}
