/*
 * Runs a coroutine that also acts as a channel. Sending, receiving, iteration, select registration
 * and close handlers all forward to the wrapped channel.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.JobCancellationException

open class ChannelCoroutine<E>(
    context: kotlin.coroutines.d,
    val channel: kotlinx.coroutines.channels.a<E>,
    initParentJob: Boolean,
    active: Boolean
) : kotlinx.coroutines.a<Unit>(context, initParentJob, active), ChannelLike<E> {

    override fun send(element: E): Any? = channel.B(element)
    final override fun isClosedForSend(): Boolean = channel.E()

    final override fun receive(lambda: SuspendLambda): Any? = channel.F(lambda)

    final override fun L(cause: CancellationException) {
        channel.f(cause, true)
        J(cause)
    }

    /**
     * Nothing happens once the coroutine is already cancelled; a null cause is replaced by a
     * JobCancellationException that refers to this coroutine.
     */
    final override fun c(cause: CancellationException?) {
        if (isCancelled) return
        val actualCause = cause ?: JobCancellationException(N(), null, this)
        L(actualCause)
    }

    override fun registerSelectClause2(select: SelectInstance, element: Any?): Any? =
        channel.h(select, element)

    final override fun iterator(): ChannelIterator<E> = channel.a_2()

    final override fun invokeOnClose(handler: CloseHandler) {
        channel.j(handler)
    }

    /**
     * Closing makes the same channel call as cancellation, but passes false where cancellation
     * passes true.
     */
    override fun closeWith(cause: Throwable?): Boolean {
        return channel.f(cause, false)
    }

    final override val result: Any?
        get() = channel.k()
}
