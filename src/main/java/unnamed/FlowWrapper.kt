/*
 * Exposes a source flow under the shared, value and channel-building flow interfaces. Collection
 * forwards straight to the wrapped flow, and channel requests are fused through FlowFusion.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class FlowWrapper<T>(
    val flow: SourceFlow<T>,
    dispatchers: PropertyValue
) : SharedValueFlow<T>, ValueFlow<T>, ChannelFlowBuilder<T> {
    override suspend fun collect(re: ValueCollector<T>) = flow.collect(re)

    override fun createChannelFlow(context: CoroutineContext, capacity: Int, onFull: BufferOverflow): ValueFlow<T> {
        return FlowFusion.fuse(this, context, capacity, onFull)
    }
}
