/*
 * Pairs a key with an index, comparing the key by identity rather than equals, together with the
 * index.
 */
package unnamed;

public final class KeyIndexPair {
    public final int index;
    public final EntryKey key;

    public KeyIndexPair(EntryKey key, int i) {
        this.key = key;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyIndexPair)) {
            return false;
        }
        KeyIndexPair other = (KeyIndexPair) obj;
        return this.key == other.key && this.index == other.index;
    }

    @Override
    public final int hashCode() {
        // Stays consistent with equals because it uses the identity hash. For example, identity
        // hash 2 with index 3 gives 131073; overflow simply wraps.
        return System.identityHashCode(this.key) * 65535 + this.index;
    }
}
