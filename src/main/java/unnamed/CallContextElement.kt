/*
 * Coroutine context element that carries another CoroutineContext, found through its own companion
 * key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CallContextElement(@JvmField val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = KEY

    companion object KEY : CoroutineContext.Key<CallContextElement>
}
