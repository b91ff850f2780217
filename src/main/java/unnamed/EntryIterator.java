/*
 * Iterator over map entries that passes each entry through unchanged, except an entry whose value
 * is a LazyFieldValue, which is wrapped in a new LazyFieldEntry on every next call. hasNext and
 * remove go straight to the wrapped iterator, so a removal changes the underlying map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public final Iterator delegate;

    public EntryIterator(Iterator it) {
        this.delegate = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        return entry.getValue() instanceof LazyFieldValue ? new LazyFieldEntry(entry) : entry;
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
    }
}
