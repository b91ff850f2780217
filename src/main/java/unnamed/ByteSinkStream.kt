/*
 * Lets a ByteSink be used as an OutputStream by passing single bytes and array ranges to it. Close
 * and flush do nothing, so the sink stays usable.
 */
package unnamed

import java.io.OutputStream

class ByteSinkStream(val sink: ByteSink) : OutputStream() {
    override fun write(b: Int) {
        sink.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        sink.writeBytes(data, offset, byteCount)
    }

    override fun close() = Unit

    override fun flush() = Unit

    override fun toString() = "$sink.outputStream()"
}
