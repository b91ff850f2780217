/*
 * Coroutine context element carrying a fraction, found in a context through the companion key
 * Key2.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface FractionElement : CoroutineContext.Element {
    companion object Key2 : CoroutineContext.Key<FractionElement>

    val fraction: Float

    override val key: CoroutineContext.Key<*>
        get() = Key2
}
