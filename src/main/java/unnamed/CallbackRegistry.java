/*
 * Holds one static map for the whole process; clearAll, synchronized on the class, empties it only
 * when iterating its values finds no entries.
 */
package unnamed;

import java.util.Iterator;

public final class CallbackRegistry {

    public static final CompactMap callbacks = new CompactMap();

    public static synchronized void clearAll() {
        Iterator iterator = ((CompactMap.ValueCollection)callbacks.values()).iterator();
        if(!iterator.hasNext()) {
            callbacks.clear();
        } else {
            ((CallbackRegistry)iterator.next()).getClass();
            throw null;
        }
    }
}
