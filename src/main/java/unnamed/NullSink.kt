/*
 * Discards data: write skips byteCount bytes of the source, and close and flush do nothing.
 */
package unnamed

import java.io.EOFException

class NullSink : ByteSink {
    override fun close() = Unit
    override fun flush() = Unit
    override fun timeout() = SinkTimeout.NONE

    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
