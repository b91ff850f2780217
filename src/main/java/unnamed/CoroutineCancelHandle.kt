package unnamed

/**
 * Implementation of [Cancellable] that wraps instance of [kotlinx.coroutines.a].
 * Calling [cancel] on this is calling [kotlinx.coroutines.a.c] with no cause.
 */
class CoroutineCancelHandle(val job: kotlinx.coroutines.a) : Cancellable {
    /**
     * Passing null cancels the wrapped job without a specific cause.
     */
    override fun cancel() {
        job.c(null)
    }
}
