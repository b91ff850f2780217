/*
 * Tracks timeout events after the first request and pushes a new timeout into the controller when
 * TrackCompare says so.
 */
package unnamed

import java.util.concurrent.TimeUnit

class EventStateTracker(
    private val controller: RequestController,
) {
    private var sawRequest: Boolean = false
    var lastEvent: Event.TimeoutEvent =
        Event.TimeoutEvent(PlaybackTrack(0, TimeUnit.SECONDS), null, null, null, false, null)
    /**
     * Keeps the default instance; lastEvent equals it until a TimeoutEvent arrives after a
     * request.
     */
    val initialEvent: Event.TimeoutEvent = lastEvent

    fun onEvent(event: Event) {
        // Latches true on the first RequestEvent; TimeoutEvents seen before that are ignored.
        sawRequest = sawRequest or (event is Event.RequestEvent)
        if (sawRequest && event is Event.TimeoutEvent) {
            lastEvent = event
            if (TrackCompare.shouldReplace(lastEvent.duration, controller.timeout)) {
                // The new timeout reuses the event's amount but always with SECONDS as the unit.
                controller.timeout = PlaybackTrack(lastEvent.duration.amount, TimeUnit.SECONDS)
            }
        }
    }
}
