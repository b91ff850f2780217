/*
 * Declares a flow source that can produce a channel-backed flow with a chosen coroutine context,
 * buffer capacity and policy for a full buffer.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

interface ChannelFlowBuilder<T> : FlowSource<T> {

    fun createChannelFlow(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): FlowSource<T>
}
