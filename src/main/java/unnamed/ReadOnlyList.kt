/*
 * A coroutine scope that is also a SendChannel, with toReadOnly returning a SendChannel.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

interface ReadOnlyList<E>: CoroutineScope, SendChannel<E> {

    fun toReadOnly(): SendChannel<E>
}
