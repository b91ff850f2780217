/*
 * A coroutine that hands its completion to a stored continuation. Both resume paths first convert
 * the completion state with CompletionStates.toResult, and the continuation is also reported as
 * the caller frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

open class ResumableContinuation<in T>(
    val continuation: Continuation<T>,
    delegate: CoroutineContext
) : kotlinx.coroutines.a<T>(delegate, true, true), CoroutineFrame {

    // Resumes the original continuation through its dispatcher
    override fun G(o: Any?) {
        DispatchedResumes.resumeCancellableWith(continuation.intercepted(), CompletionStates.toResult(o))
    }

    /**
     * Unlike G, this resumes the continuation directly, with no interception.
     */
    override fun H(o: Any?) {
        val state = CompletionStates.toResult(o)
        continuation.resumeWith(state)
    }

    override fun g0(): Boolean {
        return true
    }

    /**
     * Null when the continuation is not itself a frame.
     */
    override fun getCallerFrame(): CoroutineFrame? = continuation as? CoroutineFrame
}
