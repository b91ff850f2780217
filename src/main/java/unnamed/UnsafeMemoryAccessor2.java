/*
 * A memory accessor that supplies typed reads and writes. Floats and doubles go through the base
 * class's int and long accessors by reinterpreting their bits. Booleans and bytes go through
 * MemoryUtil byte helpers, chosen by MemoryUtil.bigEndian.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessorBase{
    @Override
    public final double getDouble(long offset, Object obj) {
        // Reinterprets the eight bytes as IEEE 754 bits with no numeric conversion, so a value
        // stored with putDouble reads back exactly.
        return Double.longBitsToDouble(this.getLong(offset, obj));
    }

    @Override
    public final boolean getBoolean(long offset, Object obj) {
        // MemoryUtil.bigEndian selects which byte helper reads the flag.
        return MemoryUtil.bigEndian ? MemoryUtil.getBooleanBigEndian(offset, obj) : MemoryUtil.getBooleanLittleEndian(offset, obj);
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        return Float.intBitsToFloat(this.getInt(offset, obj));
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        if (MemoryUtil.bigEndian) {
            // true is stored as byte 1 and false as byte 0.
            MemoryUtil.putByteBigEndian(obj, offset, value ? (byte) 1 : (byte) 0);
        } else {
            MemoryUtil.putByteLittleEndian(obj, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long offset, byte b) {
        if (MemoryUtil.bigEndian) {
            MemoryUtil.putByteBigEndian(obj, offset, b);
        } else {
            MemoryUtil.putByteLittleEndian(obj, offset, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double d) {
        this.putLong(obj, offset, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long offset, float f) {
        // putInt takes the value first and the object last, while putLong takes the object first;
        // keep each call in its own base method's order.
        this.putInt(Float.floatToIntBits(f), offset, obj);
    }

    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }
}
