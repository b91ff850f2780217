/*
 * Wraps an upstream flow together with a coroutine context, a capacity and an overflow policy, and
 * hands all of these to the base class.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class BufferedChannelFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : kotlinx.coroutines.flow.internal.b<T, T>(capacity, flow, context, onBufferOverflow) {
    /**
     * Builds a new instance over the same upstream flow d_3 with the given settings and leaves
     * this one unchanged.
     */
    override fun i(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): kotlinx.coroutines.flow.internal.a<T> = BufferedChannelFlow(d_3, context, capacity, onBufferOverflow)

    override fun j(): Flow<T> = d_3

    /**
     * Collects the upstream flow directly into [collector].
     */
    override suspend fun l(collector: FlowCollector<T>) {
        // Forwards every upstream value straight to collector, with no buffering added here.
        d_3.collect(collector)
    }
}
