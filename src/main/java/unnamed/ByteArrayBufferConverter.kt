/*
 * Turns a byte array into a ByteBuffer that wraps the same array, and ignores the options.
 */
package unnamed

import java.nio.ByteBuffer

@Suppress("unused")
class ByteArrayBufferConverter : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: ImageOptions): ByteBuffer = ByteBuffer.wrap(data)
}
