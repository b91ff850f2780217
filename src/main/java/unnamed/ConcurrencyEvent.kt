/*
 * Maps the opening and closing of a stream check to Scarlet lifecycle states for the websocket.
 */
package unnamed

import com.tinder.scarlet.Lifecycle

/** What a stream session tells its websocket's lifecycle: open it to check a stream, close it when done. */
enum class ConcurrencyEvent(val state: Lifecycle.State) {
    OPEN(Lifecycle.State.Started),
    CLOSE(Lifecycle.State.Stopped.WithReason()),
}
