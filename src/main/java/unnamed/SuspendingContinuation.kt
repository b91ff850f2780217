/*
 * Yielding scope that is also its own completion. resumeWith clears the parked continuation and
 * stores the result. suspendAndYield parks the caller's continuation and the yielded value, then
 * suspends. Its context is always empty.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SuspendingContinuation<T, R> :
    YieldingScope<T, R>(),
    ContinuationLike<R> {
    var result: Result<R>? = null
    lateinit var block: ComposableFunction3<in YieldingScope<*, *>, Any?, in ContinuationLike<Any?>, out Any?>

    var continuation: ContinuationLike<Any?>? = null

    var value: Unit? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        // Clearing first marks that no yield is pending once a result exists.
        this.continuation = null
        this.result = result
    }

    override suspend fun suspendAndYield(value: Unit) = suspendCoroutineUninterceptedOrReturn<Any?> { c ->
        continuation = c
        this.value = value
        // Suspends the caller until something resumes the stored continuation.
        COROUTINE_SUSPENDED
    }
}
