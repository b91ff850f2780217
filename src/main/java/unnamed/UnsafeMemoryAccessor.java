/*
 * Reads and writes primitives at raw offsets within a target object through sun.misc.Unsafe.
 * Doubles and floats are stored and loaded as their long and int bit patterns. Bytes and booleans
 * go through MemoryUtil helpers chosen by its bigEndian flag. Getters take the offset before the
 * target, while putters take the target first.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(((Unsafe) this.unsafe).getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(((Unsafe) this.unsafe).getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        // true is written as byte 1 and false as 0, through the same endianness-specific byte path
        // as putByte.
        byte b = (byte) (value ? 1 : 0);
        if (MemoryUtil.bigEndian) {
            MemoryUtil.putByteBigEndian(target, offset, b);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, b);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (MemoryUtil.bigEndian) {
            MemoryUtil.putByteBigEndian(target, offset, value);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        ((Unsafe) this.unsafe).putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        ((Unsafe) this.unsafe).putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        // Reads use the same endianness choice as writes, so a boolean stored by putBoolean is
        // read back through the matching helper.
        if (MemoryUtil.bigEndian) {
            return MemoryUtil.getBooleanBigEndian(offset, target);
        }
        return MemoryUtil.getBooleanLittleEndian(offset, target);
    }
}
