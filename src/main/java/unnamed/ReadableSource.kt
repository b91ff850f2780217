/*
 * Closeable source with a timeout; read takes a Buffer2 and a byte count, returns a Long and may
 * throw IOException.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

interface ReadableSource : Closeable {
    val timeout: ja6

    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long
}
