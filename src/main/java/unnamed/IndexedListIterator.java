/*
 * Walks positions 0 to size - 1 as a read-only ListIterator, tracking only a cursor while the
 * subclass's get supplies each element. next reads and then advances, while previous steps back
 * and then reads, so next followed by previous returns the same element. add and set always throw.
 */
package unnamed;

import com.google.errorprone.annotations.DoNotCall;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends ReadOnlyIterator<Object> implements ListIterator<Object> {

    public final int size;
    public int position;

    public abstract E get(int i);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.position;
        this.position = i + 1;
        return get(i);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.position - 1;
        this.position = i;
        return get(i);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public IndexedListIterator(int size, int position) {
        // Guava's check accepts a position equal to size, which starts the cursor past the last
        // element, and throws IndexOutOfBoundsException for negative or larger values. Example:
        // with size 3 and position 3, hasNext is false and previous returns get(2).
        com.google.common.base.Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }
}
