/*
 * Declares channel receiving: suspending receive, cancellation with an optional cause, iteration
 * and a result.
 */
package unnamed

import java.util.concurrent.CancellationException

interface ChannelLike<E> {
    suspend fun receive(): E

    fun cancel(cause: CancellationException?)

    fun iterator(): ReceiveIterator<E>

    fun result(): Any?
}
