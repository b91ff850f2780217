package unnamed

import kotlin.coroutines.Continuation as ContinuationLike
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A continuation with an empty context that ignores every result, including failures.
 */
internal object EmptyContinuation : ContinuationLike<Any?> {
    override val context: CoroutineContext = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Nothing
    }
}
