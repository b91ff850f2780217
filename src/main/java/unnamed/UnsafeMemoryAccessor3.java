/*
 * Memory access through sun.misc.Unsafe. Boolean and byte access use MemoryUtil helpers chosen by
 * the platform's byte order. Float and double values are stored as their raw int and long bit
 * patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeMemoryAccessor2 {

    public UnsafeMemoryAccessor3(Unsafe unsafe) {
        super(unsafe);
    }

    /**
     * Getters take the offset before the object, which is the reverse of Unsafe's own order and of
     * the put methods here.
     */
    @Override
    public final boolean getBoolean(long offset, Object object) {
        return MemoryUtil.IS_BIG_ENDIAN
                ? MemoryUtil.getBooleanBigEndian(offset, object)
                : MemoryUtil.getBooleanLittleEndian(offset, object);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            // true is stored as byte 1 and false as byte 0.
            MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, value);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final float getFloat(long offset, Object object) {
        // Reads four bytes as an int and reinterprets the bits, matching putFloat; for example,
        // 1.0f is stored as 0x3F800000.
        return Float.intBitsToFloat(((Unsafe) unsafe).getInt(object, offset));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        ((Unsafe) unsafe).putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDouble(long offset, Object object) {
        // Matches putDouble: the bits are written with doubleToLongBits and read back with
        // longBitsToDouble; for example, 1.0 is stored as 0x3FF0000000000000.
        return Double.longBitsToDouble(((Unsafe) unsafe).getLong(object, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        ((Unsafe) unsafe).putLong(target, offset, Double.doubleToLongBits(value));
    }
}
