/*
 * Passes built hit maps and ready events to one wrapped EventListener. A map is first wrapped in a
 * Hit so that it travels as a BaseEvent.
 */
package unnamed;

import java.util.Map;

/**
 * The older screens' analytics tracker, handing their hits and events on to the app's tracker
 * (the EventListener that Koin holds).
 */
public final class AnalyticsTracker implements EventListener {
    private final EventListener listener;

    public AnalyticsTracker(EventListener listener) {
        this.listener = listener;
    }

    /** Sends a hit built by {@link AnalyticsHits}. */
    public void send(Map<String, String> hit) {
        listener.track(new Hit(hit));
    }

    @Override
    public void track(BaseEvent event) {
        listener.track(event);
    }

    /** A hit as the app's trackers take it. */
    public static final class Hit implements BaseEvent {
        public final Map<String, String> fields;

        Hit(Map<String, String> fields) {
            // Keeps the map it is given; AnalyticsHits.build already hands each hit its own map.
            this.fields = fields;
        }
    }
}
