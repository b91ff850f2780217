package unnamed;

import java.util.HashMap;

/**
 * Keeps key to value, value to key, and key to index in step. A repeated value overwrites its
 * reverse entry, leaving the earlier key only in the forward map.
 */
public final class BidirectionalMap {
    public final HashMap forwardMap = new HashMap();
    public final HashMap reverseMap = new HashMap();
    public final HashMap indexMap = new HashMap();

    public final void put(int i, String str, String str2) {
        this.forwardMap.put(str, str2);
        this.reverseMap.put(str2, str);
        this.indexMap.put(str, Integer.valueOf(i));
    }
}
