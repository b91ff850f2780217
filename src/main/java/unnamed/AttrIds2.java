/*
 * Exposes one shared array of three fixed int values.
 */
package unnamed;

public final class AttrIds2 {
    public static final int[] attrIds = new int[]{2130968781, 2130968947, 2130969869};

}
