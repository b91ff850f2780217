/*
 * Exposes one public static array of thirteen consecutive int values for lookup by index.
 */
package unnamed;

public final class AttrResourceIds {
    public static final int[] ids = new int[]{2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807};

}
