/*
 * Holds a single int constant, DEFAULT_VALUE, which the static initializer sets to zero.
 */
package unnamed;

public final class ConstantsHolder3 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ClassLoader loader = ConstantsHolder3.class.getClassLoader();
    }
}
