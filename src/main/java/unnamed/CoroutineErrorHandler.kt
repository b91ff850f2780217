/*
 * A coroutine context element stored under the caller-supplied key, so it can be looked up in a
 * context and receive exceptions there.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key: CoroutineContext.Key<CoroutineErrorHandler>) :
    AbstractCoroutineContextElement(key),
    ExceptionHandler {
    // Exceptions are ignored
    override fun handleException(
        exception: Throwable,
        context: CoroutineContext,
    ) {
    }
}
