/*
 * Small static checks: a shared equality predicate that accepts nulls, and argument guards that
 * throw on null or non-positive values.
 */
package unnamed;

public final class Preconditions3 {

    public static final EqualityChecker defaultEquality = new EqualityChecker();

    public static final class EqualityChecker implements PairPredicate<Object, Object> {
        @Override
        public final boolean test(Object first, Object second) {
            // The same reference, including two nulls, is equal. A null first value with a
            // non-null second is not equal. Otherwise first.equals(second) decides.
            if (first == second) {
                return true;
            }
            else if (first != null) {
                if (first.equals(second)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public static void requireNonNull(String name, Object obj) {
        if (obj == null) {
            throw new NullPointerException(name);
        }
    }

    public static void requirePositive(int value, String message) {
        if (value > 0) {
            return;
        }
        // Example: requirePositive(0, "count") throws with the message "count > 0 required but it
        // was 0".
        throw new IllegalArgumentException(message + " > 0 required but it was " + value);
    }
}
