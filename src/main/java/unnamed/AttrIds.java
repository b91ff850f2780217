/*
 * Holds two shared static int arrays, of two and five values.
 */
package unnamed;

public final class AttrIds {
    public static final int[] primaryAttrs = {2130969363, 2130969772};
    public static final int[] secondaryAttrs = {2130969165, 2130969166, 2130969167, 2130969168, 2130969169};
}
