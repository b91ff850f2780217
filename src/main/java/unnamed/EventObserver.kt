/*
 * Unwraps one-shot LiveData events for a handler.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Hands each Event's value to the handler once; an event already taken is skipped.
 */
class EventObserver<T>(private val handler: (T) -> kotlin.Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // take yields null for an event already consumed, which skips the handler.
        value.take()?.let(handler)
    }
}
