/*
 * Map with no array capacity whose ascending and descending overflow maps are fixed empty maps, so
 * makeImmutable normally finds nothing to inspect before the superclass runs.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class EmptyRecordMap extends SortedEntryMap {
    public EmptyRecordMap() {
        super(0);
        this.overflowEntries = Collections.emptyMap();
        this.overflowEntriesDescending = Collections.emptyMap();
    }

    @Override
    public final void makeImmutable() {
        // The entry checks run only while the map is not yet immutable.
        if (!this.immutable) {
            if (this.arrayEntryCount > 0) {
                ((ExtensionField) entryAt(0).key).isRepeated();
                throw null;
            }
            Iterator iterator = overflowEntrySet().iterator();
            if (iterator.hasNext()) {
                ((ExtensionField) ((Map.Entry) iterator.next()).getKey()).isRepeated();
                throw null;
            }
        }
        super.makeImmutable();
    }
}
