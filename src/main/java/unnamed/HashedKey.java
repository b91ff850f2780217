/*
 * A value holder that pairs an item list and a weight with a separator and two strings. Its hash
 * comes from a static helper that can also be called directly on the same three inputs.
 */
package unnamed;

import java.util.ArrayList;

public final class HashedKey {
    public final ArrayList items;
    public final String prefix;
    public final String suffix;
    public final double weight;
    public final char separator;

    public static int calculateHashCode(char separator, String first, String second) {
        // Worked example: separator ':' (58), first "b" (98), second "c" (99) gives (98 + 1798) *
        // 31 + 99 = 58875. Overflow wraps silently, and a null string throws NullPointerException.
        int hash = (first.hashCode() + separator * 31) * 31;
        return second.hashCode() + hash;
    }

    // Only the separator and both strings take part in the hash.
    @Override
    public final int hashCode() {
        // Suffix is passed as first and prefix as second, so swapping the two strings changes the
        // hash.
        return calculateHashCode(this.separator, this.suffix, this.prefix);
    }

    public HashedKey(ArrayList items, char separator, double weight, String prefix, String suffix) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
