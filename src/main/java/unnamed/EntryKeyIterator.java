/*
 * Turns an iterator of Map.Entry objects into one of keys: transform casts each element to
 * Map.Entry and returns its key.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryKeyIterator extends TransformingIterator {
    public EntryKeyIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getKey();
    }
}
