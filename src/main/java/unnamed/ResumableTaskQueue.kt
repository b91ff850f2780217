/*
 * Collects frame callbacks from suspended callers and runs them together when resumeAll is called.
 * The first waiter of each generation triggers action, outside the lock. resumeAll swaps the
 * waiter lists, starts a new generation with a zero count, and resumes every queued waiter with
 * its block's result or exception. If action throws, that failure is stored, queued waiters are
 * failed, and every later caller fails at once.
 */
package unnamed

import androidx.compose.runtime.internal.AtomicInt
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ResumableTaskQueue(
    val action: () -> Unit
) : FrameClock {

    /**
     * Pairs one caller's block with the continuation that receives its result.
     */
    class Waiter<R>(
        var block: ((Long) -> R)? = null,
        var continuation: CancellableContinuation<R>? = null,
    )

    val lock = Any()
    /**
     * Collects new waiters. resumeAll swaps it with pendingWaiters, runs the swapped-out list and
     * clears it, so the two lists are reused alternately.
     */
    var waiters = GrowableObjectList<Waiter<*>>(null)
    var pendingWaiters = GrowableObjectList<Waiter<*>>(null)
    /**
     * Packs the generation and the waiter count, as laid out below; it starts at generation 0 with
     * count 0.
     */
    val state = AtomicInt(0)

    var failure: Throwable? = null

    /**
     * For example, generation 3 with 5 waiters becomes generation 4 with count 0. Generation 15
     * wraps to 0 because the value is masked to four bits.
     */
    fun resumeAll(time: Long) {
        synchronized(lock) {
            val rw = waiters
            waiters = pendingWaiters

            pendingWaiters = rw

            while (true) {
                val oldState = state.get()
                val newGeneration = (oldState.ushr(27) and 15) + 1
                if (state.compareAndSet(oldState, updateGeneration(newGeneration))) {
                    break
                }
            }

            // Waiters lacking a block or continuation are skipped.
            for (i in 0..<rw.size) {
                @Suppress("UNCHECKED_CAST")
                val waiter = rw[i] as Waiter<Any?>
                val block = waiter.block
                if (block != null) {
                    val continuation = waiter.continuation
                    if (continuation != null) {
                        // runCatching routes an exception from one block to that waiter's
                        // continuation only, so later waiters still run.
                        continuation.resumeWith(runCatching { block(time) })
                    }
                }
            }

            // The emptied list becomes pendingWaiters for the swap in the next resumeAll.
            rw.clear()
        }
    }

    /**
     * Queues the provided [block] to run on the next [resumeAll] and suspends until it has run.
     *
     * @return the result of [block], when resumed
     */
    override suspend fun <R> awaitFrameCallbackInEffect(
        block: (frameTimeNanos: Long) -> R
    ): R = suspendCancellableCoroutine { continuation ->
        val waiter = Waiter<R>()
        waiter.block = block
        waiter.continuation = continuation

        var myGeneration: Int = -1
        var shouldActuallyRun = false
        synchronized(lock) {
            // Once a failure is stored, every new caller is resumed with it immediately and never
            // queued.
            failure?.let {
                continuation.resumeWithException(it)
                return@suspendCancellableCoroutine
            }
            while (true) {
                val oldState = state.get()
                val newState = oldState + 1
                if (state.compareAndSet(oldState, newState)) {
                    // Generation is in bits 27-30, the waiter count in bits 0-26;
                    // the first waiter of a generation triggers the action
                    shouldActuallyRun = (newState and 0x7FFFFFF) == 1
                    myGeneration = newState.ushr(27) and 15
                    break
                }
            }
            waiters.add(waiter)
        }

        // The handler is registered after queuing and receives the generation this waiter joined.
        continuation.invokeOnCancellation(CancelHandler(waiter, this, myGeneration))

        // Only the caller whose increment made the count 1 runs action. Later callers in the same
        // generation just wait for resumeAll.
        if (shouldActuallyRun) {
            try {
                action.invoke()
            } catch (e: Throwable) {
                // Only the first failure is kept. All queued waiters, including this caller,
                // receive it, and the generation advances with its count reset.
                synchronized(lock) {
                    if (failure == null) {
                        failure = e
                        waiters.forEach {
                            it.continuation?.resumeWithException(e)
                        }
                        waiters.clear()

                        while (true) {
                            val oldState = state.get()
                            val newGeneration = (oldState.ushr(27) and 15) + 1
                            if (state.compareAndSet(oldState, updateGeneration(newGeneration))) {
                                break
                            }
                        }
                    }
                }

            }
        }
    }

    // a new generation starts with a waiter count of zero
    private fun updateGeneration(newGeneration: Int) =
        (newGeneration and 15) shl 27
}
