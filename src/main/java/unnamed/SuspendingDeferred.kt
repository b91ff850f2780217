/*
 * Adds Awaitable to its superclass and passes the constructor arguments through; await returns I()
 * cast to T without a check.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class SuspendingDeferred<T>(parentContext: CoroutineContext, initParentJob: Boolean, active: Boolean) :
    kotlinx.coroutines.a<T>(parentContext, initParentJob, active), Awaitable<T> {
    @Suppress("UNCHECKED_CAST")
    final override suspend fun await(): T = I() as T
}
