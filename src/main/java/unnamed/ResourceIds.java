/*
 * Holds five public int arrays of fixed constants. The value 16842960 appears in both MAIN_ATTRS
 * and LAYOUT_ATTRS, so each array keeps its own full list.
 */
package unnamed;

public final class ResourceIds {
    public static final int[] MAIN_ATTRS = {16842960, 2130969048, 2130969119, 2130969131, 2130969401, 2130969763, 2130969764,
            2130969765, 2130969766, 2130969767, 2130969849};
    public static final int[] GROUP_ATTRS = {16842755, 16843245, 2130968663, 2130969668};
    public static final int[] STYLE_ATTRS = {16844014, 2130968582, 2130969604, 2130970248};
    public static final int[] EXTRA_ATTRS = {2130969988};
    public static final int[] LAYOUT_ATTRS = {16842753, 16842960, 2130969858};
}
