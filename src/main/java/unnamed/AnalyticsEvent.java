/*
 * Value object for a named, timestamped analytics event with a parameter map. The constructor
 * copies the given map into a map the event owns, so later changes to the caller's map do not
 * reach the event. equals and hashCode both use name, timestamp and params together.
 */
package unnamed;

import java.util.HashMap;

public final class AnalyticsEvent
{
    public String name;
    public final long timestamp;
    public final HashMap params;
    
    public AnalyticsEvent(final String name, final long timestamp, final HashMap map) {
        this.name = name;
        this.timestamp = timestamp;
        // A null map gives an empty params map rather than null, so equals, hashCode and toString
        // can always call methods on params.
        this.params = new HashMap();
        if (map != null) {
            this.params.putAll(map);
        }
    }
    
    @Override
    public final AnalyticsEvent clone() {
        return new AnalyticsEvent(this.name, this.timestamp, new HashMap(this.params));
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnalyticsEvent)) {
            return false;
        }
        final AnalyticsEvent analyticsEvent = (AnalyticsEvent)o;
        // A null name throws NullPointerException here, as it also does in hashCode.
        return this.timestamp == analyticsEvent.timestamp && this.name.equals(analyticsEvent.name) && this.params.equals(analyticsEvent.params);
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.name.hashCode();
        final long timestamp = this.timestamp;
        // Folds the 64-bit timestamp to 32 bits by XOR-ing its two halves; for example, a
        // timestamp of 1L << 32 contributes 1.
        return (hashCode * 31 + (int)(timestamp ^ timestamp >>> 32)) * 31 + this.params.hashCode();
    }
    
    @Override
    public final String toString() {
        final String name = this.name;
        final String string = this.params.toString();
        final StringBuilder sb = new StringBuilder("Event{name='");
        sb.append(name);
        sb.append("', timestamp=");
        sb.append(this.timestamp);
        sb.append(", params=");
        sb.append(string);
        sb.append("}");
        return sb.toString();
    }
}
