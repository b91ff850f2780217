/*
 * Records each put in three maps: key to value, value back to key, and key to the index passed
 * with it.
 */
package unnamed;

import java.util.HashMap;

public final class BidirectionalMap {
    public final HashMap forwardMap = new HashMap();
    public final HashMap reverseMap = new HashMap();
    public final HashMap indexMap = new HashMap();

    public final void put(int index, String key, String value) {
        this.forwardMap.put(key, value);
        this.reverseMap.put(value, key);
        this.indexMap.put(key, Integer.valueOf(index));
    }
}
