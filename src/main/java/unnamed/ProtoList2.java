/*
 * Presents a BackingList as a random-access list that cannot be changed through this object. Reads
 * delegate to the backing list, iterators come from read-only iterator classes, and mutableCopy
 * returns this same object.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzje;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list view over a {@link BackingList}.
 */
public final class ProtoList2 extends AbstractList implements RandomAccess, ProtoBackedList {
    
    public final BackingList list;

    public ProtoList2(BackingList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void addProto(zzje element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator(final int index) {
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public List toList() {
        // The unmodifiable wrapper is a live view, so later changes to the backing elements show
        // through it.
        return Collections.unmodifiableList(list.elements);
    }

    @Override
    public ProtoBackedList mutableCopy() {
        // Returns itself, not a copy, so a caller that tries to modify the result gets
        // UnsupportedOperationException from the AbstractList add methods.
        return this;
    }

    @Override
    public Object getRaw(int index) {
        return list.elements.get(index);
    }
}
