/*
 * Cancels one HTTP/2 stream by writing RST_STREAM with CANCEL, then removes it from activeStreams
 * under the connection lock. An IOException from the write skips the removal.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class ResetStreamTask(s: String?, val connection: Http2Connection, val streamId: Int, val requestHeaders:List<Any>) : Task(s, true) {

	override fun runOnce(): Long {
		try {
			connection.writer.rstStream(streamId, ErrorCode.CANCEL)
			synchronized(connection) {
				connection.activeStreams.remove(streamId)
			}
		} catch (e: IOException) {
			// ignored
		}
		return -1L
	}
}
