/*
 * Holds a suspending block that runs with a ChannelScope receiver, and passes the context, buffer
 * capacity and overflow policy to ChannelFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.ChannelFlow

open class BlockChannelFlow<T>(
    val block: suspend ChannelScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Puts the block first, then the parent's description.
     */
    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
