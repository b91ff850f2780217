/*
 * A map entry with a Comparable key whose owner map must allow changes before its value can be
 * replaced. Entries are ordered by key alone, but equality and hash code use both key and value,
 * so two entries can compare as 0 yet be unequal.
 */
package unnamed;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {

    public final Comparable key;
    public final SortedMap owner;
    public Object value;

    public SortedEntry(final SortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public final Comparable getComparableKey() {
        return key;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a SortedEntry and this key must be non-null; otherwise
        // ClassCastException or NullPointerException is thrown.
        SortedEntry sortedentry = (SortedEntry) obj;
        Comparable comparable = key;
        Comparable comparable1 = sortedentry.getComparableKey();
        return comparable.compareTo(comparable1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if ((obj instanceof Map.Entry)) {
                Map.Entry entry = (Map.Entry) obj;
                Object otherKey = entry.getKey();
                if (key == null ? otherKey == null : key.equals(otherKey)) {
                    Object otherValue = entry.getValue();
                    return value == null ? otherValue == null : value.equals(otherValue);
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int j;
        int k;
        if (key == null) {
            j = 0;
        } else {
            j = key.hashCode();
        }
        k = i;
        if (value != null) {
            k = value.hashCode();
        }
        // A null key or value counts as 0. For example, key hash 5 and value hash 3 give 5 ^ 3 =
        // 6.
        return k ^ j;
    }

    @Override
    public final Object setValue(Object obj) {
        int marker = SortedMap.MARKER;
        // checkMutable runs before the assignment, so if it throws, the old value stays in place.
        owner.checkMutable();
        Object oldValue = value;
        value = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        return StringConcat.concat(String.valueOf(key), "=", String.valueOf(value));
    }
}
