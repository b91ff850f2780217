/*
 * A Scarlet Lifecycle that delegates to a registry fed by session events.
 */
package unnamed

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import io.reactivex.subjects.PublishSubject

/** The websocket's lifecycle, driven by the events that its session publishes on [events]. */
class SubjectStreamAdapter(
    events: PublishSubject<ConcurrencyEvent>,
    private val registry: LifecycleRegistry = LifecycleRegistry(0L),
) : Lifecycle by registry {
    init {
        // Each event's state becomes the registry's next state, in the order the events are
        // published.
        events.subscribe { registry.onNext(it.state) }
    }
}
