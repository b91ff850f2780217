/*
 * Declares one constant, NONE, equal to zero.
 */
package unnamed;

public final class ConstantsHolder2 extends ConstantsBase {
    public static final int NONE = 0;
}
