/*
 * Static holder exposing the libcore.io.Memory class object and a defaultValue constant of zero.
 */
package unnamed;

import libcore.io.Memory;

public final class MemoryHolder {
    public static final int defaultValue;

    public static Class getMemoryClass() {
        return Memory.class;
    }

    static {
        defaultValue = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
