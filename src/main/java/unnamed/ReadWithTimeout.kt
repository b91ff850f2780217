/*
 * One read from a byte channel into a buffer. The byte count is stored in a shared IntRef, so the
 * caller can read it after invoke returns; end of stream stores -1. Failures are rethrown in the
 * form described below.
 */
package unnamed

import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.job

class ReadWithTimeout(
    private val bytesRead: Ref.IntRef,
    private val channel: ReadableByteChannel,
    private val timeoutConfig: TimeoutRequest,
    private val coroutineContext: CoroutineContext,
) : (ByteBuffer) -> Unit {
    override fun invoke(buffer: ByteBuffer) {
        try {
            bytesRead.element = channel.read(buffer)
        } catch (cause: Throwable) {
            // The job's cancellation exception replaces the cause when it can be fetched. It
            // cannot be fetched when the context has no job or the job is still active, and then
            // runCatching keeps the original cause. A java.net SocketTimeoutException is wrapped
            // in ktor's SocketTimeoutException together with the request's timeout settings.
            throw runCatching { coroutineContext.job.getCancellationException() }.getOrDefault(cause).let { exceptionCause ->
                if (exceptionCause is SocketTimeoutException) {
                    io.ktor.client.plugins.SocketTimeoutException(timeoutConfig, exceptionCause)
                } else {
                    exceptionCause
                }
            }
        }
    }
}
