/*
 * Holds a static single-element int array constant named ATTRIBUTE_IDS.
 */
package unnamed;

public final class AttributeIds {
    public static final int[] ATTRIBUTE_IDS = {2130969095};
}
