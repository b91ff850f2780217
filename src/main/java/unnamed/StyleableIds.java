/*
 * Holds a constant array of twelve integer resource ids; each id's position in the array sets its
 * index.
 */
package unnamed;

public final class StyleableIds {
    public static final int[] STYLEABLE_IDS = {
        16842948, 16842987, 16842993, 2130969155, 2130969156, 2130969157, 2130969158,
        2130969159, 2130969405, 2130969850, 2130969970, 2130969985
    };
}
