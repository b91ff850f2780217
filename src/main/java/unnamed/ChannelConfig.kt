/*
 * Groups a value stream with its capacity, coroutine context and buffer-overflow policy.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

class ChannelConfig<T>(
    public val capacity: Int,
    public val channel: ValueStream<T>,
    public val context: kotlin.coroutines.d,
    public val onBufferOverflow: BufferOverflow
)
