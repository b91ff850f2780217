/*
 * Behaves like ResumableContinuation except that onCancellationRequested returns false for every
 * cause.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class NonCancellableContinuation<T>(
    delegate: CoroutineDelegate<T>,
    context: CoroutineContext,
) : ResumableContinuation<T>(delegate, context) {
    override fun onCancellationRequested(cause: Throwable) = false
}
