/*
 * Cancels an HTTP/2 stream. It skips unackedBytes in sink, writes a CANCEL reset for streamId, and
 * then drops the stream from currentPushRequests while holding the connection's lock. IOExceptions
 * are ignored, and it always returns -1.
 */
package unnamed

import java.io.IOException

import okhttp3.internal.http2.ErrorCode

class StreamCancelTask(
    name: String,
    val connection: Http2Connection,
    val streamId: Int,
    val sink: Buffer2,
    val unackedBytes: Int,
    finished: Boolean
) : CancellableTask(name, true) {

    override fun cancelStream(): Long {
        try {
            sink.skip(unackedBytes)
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) { connection.currentPushRequests.remove(streamId) }
        } catch (ignored: IOException) {
        }
        return -1L
    }
}
