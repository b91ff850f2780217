/*
 * Decodes zigzag-encoded integers back to signed values; for example, 3 becomes -2 and 4 becomes
 * 2.
 */
package unnamed;

public class ZigZag {
    public static int decode32(int n) {
        return (n >>> 1) ^ (-(n & 1));
    }
    public static long decode64(long n) {
        return (n >>> 1) ^ (-(n & 1L));
    }
}
