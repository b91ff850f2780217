/*
 * Holds a float array and an int array together, storing both references as passed.
 */
package unnamed;

public final class FloatIntArrays {
   public final float[] floats;
   public final int[] ints;

   public FloatIntArrays(float[] floats, int[] ints) {
      this.floats = floats;
      this.ints = ints;
   }
}
