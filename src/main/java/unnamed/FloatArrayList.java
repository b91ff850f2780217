/*
 * Holds a growable list of primitive floats in an array plus a separate size count, and boxes
 * values to Float only at the List interface. Methods that mutate call ensureMutable first.
 * Structural changes grow the array when it is full, shift elements with System.arraycopy and bump
 * modCount. Equality and hashing compare float bit patterns. indexOf and contains compare with ==.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends ProtoListBase implements RandomAccess, PrimitiveList {
    /**
     * Capacity can exceed size; slots from size up to array.length hold no live elements.
     */
    public float[] array;
    public int size;

    static {
        new FloatArrayList(0, new float[0], false);
    }

    public FloatArrayList() {
        // The default list is mutable and starts with room for 10 elements.
        this(0, new float[10], true);
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast happens before ensureMutable, so a non-Float throws ClassCastException and a
        // null throws NullPointerException even on an immutable list.
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        int i2;
        // An index equal to size is allowed and appends. For example, size 3 with i = 1 shifts the
        // two elements at 1..2 up to 2..3.
        if (i >= 0 && i <= (i2 = this.size)) {
            int i3 = i + 1;
            float[] fArr = this.array;
            if (i2 < fArr.length) {
                System.arraycopy(fArr, i, fArr, i3, i2 - i);
            } else {
                // When the array is full, a larger array is allocated whose size
                // Arithmetic.mulDivAdd computes from the current size. The head and tail are
                // copied around a one-slot gap at i.
                float[] fArr2 = new float[Arithmetic.mulDivAdd(i2, 3, 2, 1)];
                System.arraycopy(fArr, 0, fArr2, 0, i);
                System.arraycopy(this.array, i, fArr2, i3, this.size - i);
                this.array = fArr2;
            }
            this.array[i] = floatValue;
            this.size++;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(Messages.concat(i, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoInternal.CHARSET;
        // getClass throws NullPointerException for a null collection before any work is done.
        collection.getClass();
        if (!(collection instanceof FloatArrayList)) {
            // Any other collection type is added element by element through the superclass.
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Guards int overflow of the combined size. Overflow is reported as OutOfMemoryError
        // instead of wrapping to a negative size.
        if (Integer.MAX_VALUE - i2 >= i) {
            int i3 = i2 + i;
            float[] fArr = this.array;
            if (i3 > fArr.length) {
                // Grows to exactly the combined size with no extra slack, unlike single-element
                // adds.
                this.array = Arrays.copyOf(fArr, i3);
            }
            System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
            this.size = i3;
            modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    public final void addFloat(float f) {
        ensureMutable();
        int i = this.size;
        float[] fArr = this.array;
        if (i == fArr.length) {
            float[] fArr2 = new float[Arithmetic.mulDivAdd(i, 3, 2, 1)];
            System.arraycopy(fArr, 0, fArr2, 0, i);
            this.array = fArr2;
        }
        float[] fArr3 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        // The value is written at the old size, and size then moves past it.
        fArr3[i2] = f;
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
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] fArr = floatArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0. This keeps
            // equals consistent with hashCode.
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(fArr[i])) {
                return false;
            }
        }
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(Messages.concat(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.array[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + Float.floatToIntBits(this.array[i2]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int i2 = this.size;
        for (int i3 = 0; i3 < i2; i3++) {
            // Unlike equals, this uses ==, so a NaN is never found and -0.0 matches 0.0; contains
            // inherits this behaviour.
            if (this.array[i3] == floatValue) {
                return i3;
            }
        }
        return -1;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int i) {
        // The requested capacity must be at least size. Arrays.copyOf pads the copy with zeros
        // beyond the old length.
        if (i >= this.size) {
            return new FloatArrayList(this.size, Arrays.copyOf(this.array, i), true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        float[] fArr = this.array;
        float f = fArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; only size shrinks.
        if (i < i2 - 1) {
            System.arraycopy(fArr, i + 1, fArr, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        // Only the order of the bounds is checked; out-of-range bounds surface from arraycopy. For
        // example, size 5 and range [1, 3) copies two elements from 3 to 1 and leaves size 3.
        if (i2 >= i) {
            float[] fArr = this.array;
            System.arraycopy(fArr, i2, fArr, i, this.size - i2);
            this.size -= i2 - i;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        checkIndex(i);
        float[] fArr = this.array;
        float f = fArr[i];
        // set returns the previous value and does not change modCount.
        fArr[i] = floatValue;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.size;
    }

    public FloatArrayList(int i, float[] fArr, boolean z) {
        super(z);
        // The given array is stored as is, not copied, and the caller must keep size no larger
        // than its length.
        this.array = fArr;
        this.size = i;
    }

    @Override
    public final boolean add(Object obj) {
        // Adding at the end always succeeds, so add returns true.
        addFloat(((Float) obj).floatValue());
        return true;
    }
}
