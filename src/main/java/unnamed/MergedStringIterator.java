/*
 * Walks two iterators in turn and wraps each element in a StringValue: the first one's Integers
 * become decimal strings, then the second one's Strings pass through as they are. For first [7]
 * and second ["a"], next yields "7" and then "a".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MergedStringIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public MergedStringIterator(Iterator iterator, Iterator iterator2) {
        this.first = iterator;
        this.second = iterator2;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final Object next() {
        Iterator iterator = this.first;
        if (iterator.hasNext()) {
            return new StringValue(((Integer) iterator.next()).toString());
        } else if (this.second.hasNext()) {
            return new StringValue((String) this.second.next());
        } else {
            throw new NoSuchElementException();
        }
    }
}
