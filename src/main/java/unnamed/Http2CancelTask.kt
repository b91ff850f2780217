/*
 * Sends a CANCEL reset for one HTTP/2 stream and then drops that stream's pending-push entry;
 * runTask returns -1L whether or not the write succeeds.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class Http2CancelTask(
    name: String,
    private val connection: StreamConnection,
    private val streamId: Int,
    private val responseHeaders: List<*>,
    flag: Boolean,
) : QueueTask(name, true) {

    override fun runTask(): Long {
        return try {
            connection.writer.resetStream(streamId, ErrorCode.CANCEL)
            // The removal happens while holding the connection's monitor.
            synchronized(connection) {
                connection.pendingPushes.remove(streamId)
            }
            -1L
        } catch (e: IOException) {
            -1L
        }
    }
}
