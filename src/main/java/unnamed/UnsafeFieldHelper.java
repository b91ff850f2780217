package unnamed;

import sun.misc.Unsafe;

/**
 * Contains methods that manipulate fields but only uses {@link Unsafe}.
 */
public final class UnsafeFieldHelper {

    /**
     * Updates a field to the new value if it currently holds the expected value.
     * A failed attempt is retried as long as the field still holds the expected value.
     */
    public static boolean casObjectField(Unsafe unsafe, com.google.android.gms.internal.cast.z1 object, long offset, Object expect, Object newValue) {
        // Keeps retrying while the field still holds the expected value; returns false once
        // another value appears, true on a successful swap.
        do {
            if (UnsafeAccess.compareAndSwapObject(unsafe, object, offset, expect, newValue)) {
                return true;
            }
        } while (unsafe.getObject(object, offset) == expect);

        return false;
    }
}
