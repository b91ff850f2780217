/*
 * toString gives the name, then the attributes in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Answers SDK's custom event (see Answers): a name and its attributes. */
public final class CustomEvent {
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
