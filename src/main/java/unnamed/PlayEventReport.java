/*
 * Turns a PlayEvent into tracker properties: the event's fields come first, then length as an
 * Integer, then the report's source.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** An older player's play event as the tracker takes it: its name, the content's fields, the length (minutes) and source. */
public final class PlayEventReport extends TrackingEvent {
    private final PlayEvent event;
    private final int lengthMinutes;
    private final String sourceTag;

    public PlayEventReport(String eventName, PlayEvent event, int lengthMinutes, String sourceTag) {
        super(eventName);
        this.event = event;
        this.lengthMinutes = lengthMinutes;
        this.sourceTag = sourceTag;
    }

    @Override
    public Map<String, Object> buildProperties() {
        final Map<String, Object> properties = new LinkedHashMap<>(event.fields);
        properties.put("length", lengthMinutes);
        // A non-null source here replaces any source the event already had: event source A and
        // report source B send B, and a null here keeps A.
        if (sourceTag != null) {
            properties.put("source", sourceTag);
        }
        return properties;
    }
}
