/*
 * Holds three public static arrays of integer attribute identifiers, split into general, secondary
 * and tertiary groups.
 */
package unnamed;

public final class AttrIds4 {
    public static final int[] generalAttrIds = new int[] {
        16842755,
        2130968582,
        2130969021,
        2130969022,
        2130970070
    };
    public static final int[] secondaryAttrIds = new int[] {
        2130969653
    };
    public static final int[] tertiaryAttrIds = new int[] {
        2130969230
    };
}
