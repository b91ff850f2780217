/*
 * Coroutines launched from this scope get no parent Job, and launch falls back to
 * Dispatchers.Default because the context names no dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Scope whose context is always [EmptyCoroutineContext].
 */
object EmptyContextScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
