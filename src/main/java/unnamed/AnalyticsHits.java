/*
 * Builds event hits as string maps under the keys "category" and "action"; AnalyticsTracker.send
 * wraps such a map in a Hit.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The older screens' analytics hits: an event hit is its category and action. */
public final class AnalyticsHits {
    private AnalyticsHits() {
    }

    public static final class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            // Returns a copy, so setter calls made afterwards don't change hits already built.
            // Setting a field twice keeps only the last value.
            return new HashMap<>(hit);
        }
    }
}
