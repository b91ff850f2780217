/*
 * Implements a growable list of primitive booleans that boxes values only at the List boundary.
 * Elements live in the public array field, and only the first size entries count. Every mutator
 * except append reports changes through modCount, and each calls ensureMutable before it writes
 * anything. Reads and writes use checkIndex to reject positions outside 0..size-1. When the array
 * is full, add and append allocate a larger array from KoinDsl.newCapacity. addAll, equals and
 * mutableCopyWithCapacity copy or compare whole arrays directly when the other side is also a
 * BooleanArrayList.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractFreezableList implements RandomAccess, GrowableList {

    /**
     * Backing storage whose length is the capacity. Slots at or past size can hold stale values
     * after removals, so every loop and copy is bounded by size, not by array.length.
     */
    public boolean[] array;
    public int size;

    static {
        BooleanArrayList arrayList = new BooleanArrayList(new boolean[0], 0);
        arrayList.mutable = false;
    }

    /**
     * Starts empty with room for 10 elements before the first growth.
     */
    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    public BooleanArrayList(boolean[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast and unboxing run before ensureMutable. A non-Boolean argument therefore fails
        // with ClassCastException, and null fails with NullPointerException, before the mutability
        // check runs.
        boolean value = ((Boolean) obj);
        ensureMutable();
        // An index equal to size is allowed and inserts at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(MessageFormatter2.format(i, this.size, "Index:", ", Size:"));
        }
        boolean[] current = this.array;
        int count = this.size;
        // With spare capacity the tail shifts right in place. For example, with size 3 and i = 1,
        // the two elements at 1..2 move to 2..3, which frees slot 1.
        if (count < current.length) {
            System.arraycopy(current, i, current, i + 1, count - i);
        } else {
            // When the array is full, the prefix and the suffix are copied into the larger array
            // in one pass, leaving a one-slot gap at i for the new value.
            boolean[] grown = new boolean[KoinDsl.newCapacity(count, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = value;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        // Delegates to append, so this always returns true.
        Boolean bool = ((Boolean) obj);
        append(bool.booleanValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        // Only loads CharsetHolder; the value is not used here.
        Charset charset = CharsetHolder.CHARSET;
        // Fails with a NullPointerException on a null collection.
        collection.getClass();
        // Only another BooleanArrayList takes the direct array copy. Any other collection goes
        // through the superclass path.
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList arrayList = (BooleanArrayList) collection;
        int otherSize = arrayList.size;
        // An empty source reports no change and leaves modCount untouched.
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Rejects a combined size that would overflow int before any array is allocated.
        if ((Integer.MAX_VALUE - currentSize) < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        boolean[] current = this.array;
        // Growth here is to exactly newSize, with no extra headroom, so the next single add will
        // grow again.
        if (newSize > current.length) {
            this.array = Arrays.copyOf(current, newSize);
        }
        System.arraycopy(arrayList.array, 0, this.array, this.size, arrayList.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    public final void append(boolean z) {
        ensureMutable();
        int count = this.size;
        boolean[] current = this.array;
        // Grows only when every slot is used, then writes at index size and bumps size.
        if (count == current.length) {
            boolean[] grown = new boolean[KoinDsl.newCapacity(count, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, count);
            this.array = grown;
        }
        boolean[] target = this.array;
        int position = this.size;
        this.size = position + 1;
        target[position] = z;
    }

    @Override 
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Other lists are compared by the superclass. Two BooleanArrayLists are compared element
        // by element over their sizes only, so differing capacities or stale slots do not matter.
        if (!(obj instanceof BooleanArrayList)) {
            return super.equals(obj);
        }
        BooleanArrayList arrayList = (BooleanArrayList) obj;
        if (this.size != arrayList.size) {
            return false;
        }
        boolean[] otherArray = arrayList.array;
        int count = this.size;
        for (int index = 0; index < count; index++) {
            if (this.array[index] != otherArray[index]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Valid positions are 0..size-1. get, remove and set rely on this check, while add accepts
     * size itself.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(MessageFormatter2.format(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Boolean.valueOf(this.array[i]);
    }

    @Override
    public final int hashCode() {
        // Uses the List hash contract, with 1231 for true and 1237 for false. For [true, false]:
        // 31*1+1231 = 1262, then 1262*31+1237 = 40359.
        int i = 1;
        for (int index = 0; index < this.size; index++) {
            boolean z = this.array[index];
            // Only loads CharsetHolder; the value is not used here.
            Charset charset = CharsetHolder.CHARSET;
            i = (i * 31) + (z ? 1231 : 1237);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // The instanceof test is false for null, so null and any non-Boolean return -1 without
        // scanning. contains builds on this result.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean value = ((Boolean) obj).booleanValue();
        int count = this.size;
        for (int index = 0; index < count; index++) {
            if (this.array[index] == value) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final FreezableList mutableCopyWithCapacity(int i) {
        int currentSize = this.size;
        // The capacity must be at least size. Extra slots are padded with false, and the copy
        // keeps the same size.
        if (i >= currentSize) {
            return new BooleanArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        boolean[] current = this.array;
        Boolean removed = Boolean.valueOf(current[i]);
        int count = this.size;
        // Removing the last element needs no shift. Otherwise the tail moves left by one; for
        // example, with size 5 and i = 1, three elements move from 2..4 to 1..3.
        if (i < count - 1) {
            System.arraycopy(current, i + 1, current, i, (count - i) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] current = this.array;
        // Example: with size 6, fromIndex 1 and toIndex 3, three elements move from 3..5 to 1..3,
        // and size drops to 4.
        System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        boolean value = ((Boolean) obj);
        ensureMutable();
        checkIndex(i);
        boolean[] current = this.array;
        Boolean previous = Boolean.valueOf(current[i]);
        current[i] = value;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
