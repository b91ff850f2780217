package unnamed

/**
 * Resumes [continuation] with the final state of the job once the job completes.
 */
internal class ContinuationCancelHandler<T>(private val continuation: kotlinx.coroutines.j.a<T>) : c03() {

    @Suppress("UNCHECKED_CAST")
    override fun j(cause: Throwable?) {
        // An xl0 state resumes with failure carrying its exception. Any other state is unwrapped
        // as a success.
        val result = kotlinx.coroutines.j.a.get(h()).let { state ->
            if (state is xl0) kotlin.Result.failure(state.a) else kotlin.Result.success(
                state.unwrapValue() as T
            )
        }
        continuation.resumeWith(result)
    }

    override fun i(): Boolean = false

}
