/*
 * Bridges a single-result source to a waiting caller chosen by mode. onSubscribe passes the cancel
 * handle, wrapped in a FocusOrDisposeAction, to the continuation. onError resumes the continuation
 * with the failure, and onSuccess either resumes it with the value or completes a
 * TaskCompletionHandler with a Boolean.
 */
package unnamed

import com.google.android.gms.internal.cast.zzfl

// Mode 0 resumes a coroutine; any other mode reports whether the cast status code is 1.
class ResultCallback4(
    val mode: Int,
    val continuation: Any
) : SingleResultObserver, ResultListener {

    override fun onSubscribe(handle: CancelHandle) {
        val action = FocusOrDisposeAction(1, handle)
        (continuation as kotlinx.coroutines.c<Any?>).s(action)
    }

    override fun onError(e: Throwable) {
        (continuation as kotlinx.coroutines.c<Any?>).resumeWith(Result.failure(e))
    }

    override fun onSuccess(value: Any?) {
        when {
            mode != 0 -> {
                // A null result gives false, as does any status other than 1; e.g. status 1 gives
                // true and status 0 gives false.
                val result = value as CastSessionResult?
                var statusMatches = false
                if (result != null) {
                    val status: zzfl = result.details.status
                    Checks.notNull(status)
                    if (status.a == 1) {
                        statusMatches = true
                    }
                }
                (continuation as TaskCompletionHandler).setResult(statusMatches)
            }
            else -> {
                (continuation as kotlinx.coroutines.c<Any?>).resumeWith(Result.success(value))
            }
        }
    }
}
