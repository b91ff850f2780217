/*
 * Closeable, flushable sink that exposes a SinkBuffer and accepts writes of byteCount bytes from
 * one.
 */
package unnamed

import java.io.Flushable

interface qr5 : AutoCloseable, Flushable {
    val buffer: SinkBuffer
    fun readAll(source: j05): Long
    fun write(source: SinkBuffer, byteCount: Long)
}
