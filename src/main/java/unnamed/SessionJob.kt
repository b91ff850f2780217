/*
 * Contract for a cancellable session that waits up to a millisecond timeout for permission and
 * exposes a byte store plus open and cancellation state.
 */
package unnamed

interface SessionJob {
    fun cancel(cause: Throwable?)
    suspend fun awaitPermission(timeoutMs: Int): Boolean
    val stateStore: BufferedByteSource
    val isOpen: Boolean
    val cancellationException: Throwable?

    companion object {
        // DEFAULT is always open and never cancelled. It ignores cancel and denies permission at
        // once.
        val DEFAULT = object : SessionJob {
            override val stateStore: BufferedByteSource = ByteBufferStore()
            override val isOpen: Boolean = true

            override fun cancel(cause: Throwable?) {}
            override suspend fun awaitPermission(timeoutMs: Int): Boolean = false
            override val cancellationException: Throwable? = null
        }
    }
}
