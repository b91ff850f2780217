/*
 * An array-backed list that keeps an Object array and a separate size, with its mutability flag
 * passed to MutableListBase. Every mutator calls ensureMutable first and increments modCount after
 * changing the list. Reads are bounded by size rather than by array length. When the array is full
 * it is replaced by a larger one.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess {
    public static final ObjectArrayList EMPTY;
    public Object[] array;
    public int size;

    static {
        // EMPTY is built with false as the MutableListBase flag, the one value that differs from
        // the default constructor's true.
        ObjectArrayList objectArrayList = new ObjectArrayList(new Object[0], 0, false);
        EMPTY = objectArrayList;
    }

    public ObjectArrayList() {
        // Starts with room for 10 elements and none stored.
        this(new Object[10], 0, true);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(TextUtil.joinPair(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final void add(int i, Object obj) {
        int currentSize;
        ensureMutable();
        // The index may equal size, which appends; for example, size 3 accepts 0 to 3.
        if (i >= 0 && i <= (currentSize = this.size)) {
            Object[] objArr = this.array;
            if (currentSize < objArr.length) {
                System.arraycopy(objArr, i, objArr, i + 1, currentSize - i);
            } else {
                // When the array is full, the elements before and after i are copied into the new
                // array around the gap, sized by GrowthMath.scaleAdd from currentSize, 3, 2 and 1.
                Object[] grown = new Object[GrowthMath.scaleAdd(currentSize, 3, 2, 1)];
                System.arraycopy(objArr, 0, grown, 0, i);
                System.arraycopy(this.array, i, grown, i + 1, this.size - i);
                this.array = grown;
            }
            this.array[i] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(TextUtil.joinPair(i, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.array;
        if (i == objArr.length) {
            // A full array grows to size*3/2+1, so 10 becomes 16 and a length-0 array becomes 1.
            this.array = Arrays.copyOf(objArr, i * 3 / 2 + 1);
        }
        this.array[this.size++] = obj;
        this.modCount++;
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        // checkIndex bounds by size, so spare slots past size are never returned.
        return this.array[i];
    }

    @Override
    public final CopyableList copyWithCapacity(int i) {
        // The requested capacity must hold all current elements, or IllegalArgumentException is
        // thrown; the copy is always mutable.
        if (i >= this.size) {
            return new ObjectArrayList(Arrays.copyOf(this.array, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int currentSize = this.size;
        // Removing the last element needs no shift, because only size moves.
        if (i < currentSize - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object previous = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    public ObjectArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }
}
