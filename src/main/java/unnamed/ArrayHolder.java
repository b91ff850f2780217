/*
 * Holds parallel arrays of wire types and values, a mutable flag and a memoized serialized size.
 * EMPTY is a shared instance with empty arrays that is not mutable, while the no-argument
 * constructor gives eight slots in each array and is mutable.
 */
package unnamed;

public final class ArrayHolder {
    public static final ArrayHolder EMPTY = new ArrayHolder(new int[0], new Object[0], false);
    /**
     * -1 means not yet computed; the first getSerializedSize call stores 0 here.
     */
    public int memoizedSize = -1;
    public final int[] wireTypes;
    public final Object[] values;
    public boolean mutable;

    public ArrayHolder(int[] wireTypes, Object[] values, boolean mutable) {
        this.wireTypes = wireTypes;
        this.values = values;
        this.mutable = mutable;
    }

    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size == -1) {
            size = 0;
            this.memoizedSize = 0;
        }
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof ArrayHolder)) {
            return false;
        }
        ArrayHolder arrayHolder = (ArrayHolder) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash that matches equals, which treats any two ArrayHolder instances as equal.
        return 506991;
    }

    public ArrayHolder() {
        this(new int[8], new Object[8], true);
    }
}
