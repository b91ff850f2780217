/*
 * Lookup table from a message and an int to an ExtensionEntry. The shared EMPTY instance is backed
 * by an immutable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueCache {
    public static volatile ValueCache instance;
    public static final ValueCache EMPTY = new ValueCache(0);
    public final Map entries;

    public ValueCache() {
        this.entries = new HashMap();
    }

    public final ExtensionEntry find(ProtoMessage message, int i2) {
        // A fresh key is built on each call, and a miss returns null.
        KeyIndexPair keyIndexPair = new KeyIndexPair(message, i2);
        return (ExtensionEntry) this.entries.get(keyIndexPair);
    }

    public ValueCache(int i2) {
        this.entries = Collections.emptyMap();
    }
}
