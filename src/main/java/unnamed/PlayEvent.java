/*
 * Keeps fields in insertion order. put drops null values, and a repeated key overwrites its value
 * but keeps its first position.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** What an older player's play event is about: the content's fields (id, title, play type) and where playback started. */
public final class PlayEvent {
    public final Map<String, String> fields = new LinkedHashMap<>();

    void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }
}
