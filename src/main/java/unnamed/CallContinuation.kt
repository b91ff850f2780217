/*
 * Adapts an OkHttp Call's async callbacks to a CancellableContinuation: a response resumes it with
 * the value, a failure resumes it with the exception, and invoking this as a cancellation handler
 * cancels the call.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> kotlin.Unit {
    // Cancels the underlying call, ignoring any failure while doing so.
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (_: Throwable) {}
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures of a cancelled call are not forwarded to the continuation.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
