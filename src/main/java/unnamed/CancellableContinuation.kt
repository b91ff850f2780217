/*
 * Continuation that can be resumed with a value, with or without a cancellation handler, cancelled
 * with an optional cause, or tried through tryResume, which returns a ResumeToken or null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface CancellableContinuation<in T> : ContinuationLike<T> {
    public fun <R : T> resumeWithHandler(
        result: R,
        onCancellation: ((cause: Throwable, value: R, context: CoroutineContext) -> Unit)?
    )

    public fun resumeWith(result: T)

    public fun cancel(cause: Throwable?): Boolean

    public fun tryResume(
        value: T,
        onCancellation: ((cause: Throwable, value: Any?, context: CoroutineContext) -> Unit)?
    ): ResumeToken?
}
