package unnamed

import kotlinx.coroutines.CoroutineScope as CoroutineContextHolder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Scope whose context is always [EmptyCoroutineContext].
 */
object EmptyContextScope : CoroutineContextHolder {
    /**
     * A new scope here carries no dispatcher, job or other elements.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
