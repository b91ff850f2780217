/*
 * Shared-flow event bus with no replay and 16 buffer slots that drops the oldest event on
 * overflow, so emit never suspends and tryEmit always succeeds.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBufferFlow : ContentRequest2 {
    override val events = MutableSharedFlow<EventPayload>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(value: EventPayload) {
        events.emit(value)
    }

    override fun tryEmit(value: EventPayload): Boolean {
        return events.tryEmit(value)
    }
}
