/*
 * Thirty static int arrays, each created once at class load. The fields are final, but the array
 * contents are not, so any code holding one can overwrite its entries. In every array the values
 * are in ascending order.
 */
package unnamed;

public final class StyleableAttrs2 {
    public static final int[] attrGroup01 = new int[]{2130968717, 2130968720, 2130969084, 2130969200,
            2130969664, 2130969903, 2130970074};
    public static final int[] attrGroup02 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    public static final int[] attrGroup03 = new int[]{2130969223, 2130969307, 2130970257};
    /**
     * Holds the same two values as the start of attrGroup01, but as a separate array.
     */
    public static final int[] attrGroup04 = new int[]{2130968717, 2130968720};
    public static final int[] attrGroup05 = new int[]{2130969307, 2130970192, 2130970207, 2130970257};
    /**
     * attrGroup10 holds exactly the same values, but as a distinct object, so == between them is
     * false and a change to one does not show in the other.
     */
    public static final int[] attrGroup06 = new int[]{2130969307, 2130970257};
    public static final int[] attrGroup07 = new int[]{2130969222};
    public static final int[] attrGroup08 = new int[]{2130968724, 2130968794, 2130969517, 2130969524, 2130969525,
            2130969790, 2130969791, 2130969792};
    /**
     * Both values also appear in attrGroup08 and attrGroup12.
     */
    public static final int[] attrGroup09 = new int[]{2130969524, 2130969525};
    public static final int[] attrGroup10 = new int[]{2130969307, 2130970257};
    /**
     * These three values close both attrGroup08 and the middle of attrGroup12.
     */
    public static final int[] attrGroup11 = new int[]{2130969790, 2130969791, 2130969792};
    public static final int[] attrGroup12 = new int[]{2130968724, 2130968794, 2130969200, 2130969517, 2130969524,
            2130969525, 2130969790, 2130969791, 2130969792, 2130969905, 2130969906, 2130970013, 2130970203};
    public static final int[] attrGroup13 = new int[]{2130968784, 2130968791, 2130969602};
    public static final int[] attrGroup14 = new int[]{2130969334};
    public static final int[] attrGroup15 = new int[]{2130969039, 2130969577, 2130969821, 2130970267};
    public static final int[] attrGroup16 = new int[]{2130969144};
    public static final int[] attrGroup17 = new int[]{2130970203};
    public static final int[] attrGroup18 = new int[]{2130968952, 2130968953, 2130969064, 2130969070};
    public static final int[] attrGroup19 = new int[]{2130969006, 2130969007, 2130969224, 2130969621,
            2130969734, 2130970013, 2130970203};
    public static final int[] attrGroup20 = new int[]{2130968982};
    public static final int[] attrGroup21 = new int[]{2130970013, 2130970203};
    public static final int[] attrGroup22 = new int[]{2130969006, 2130969007, 2130969201, 2130970132, 2130970192,
            2130970207};
    public static final int[] attrGroup23 = new int[]{2130968861, 2130969084};
    public static final int[] attrGroup24 = new int[]{2130969201, 2130969666, 2130969901, 2130969904,
            2130970242};
    public static final int[] attrGroup25 = new int[]{2130968664, 2130969109, 2130969853, 2130969987};
    public static final int[] attrGroup26 = new int[]{2130969064, 2130969070};
    public static final int[] attrGroup27 = new int[]{2130969222, 2130969345, 2130969350, 2130970043};
    public static final int[] attrGroup28 = new int[]{2130969039, 2130970203};
    public static final int[] attrGroup29 = new int[]{2130970136};
    public static final int[] attrGroup30 = new int[]{2130969655, 2130970211};
}
