/*
 * Forwards each emitted value to a send channel, suspending while the channel cannot accept it.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelEmitter<T>(val channel: SendChannel<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        channel.send(value)
    }

}
