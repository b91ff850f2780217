package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CompatibleWith;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A collection that maps keys to values, in which each key may be associated
 * with multiple values.
 *
 * @param <K> the type of keys maintained by this multimap
 * @param <V> the type of mapped values
 */
@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface Multimap<K, V> {

    /**
     * Returns a collection of all key-value pairs.
     */
    Collection<Map.Entry<K, V>> entries();

    /**
     * Returns a map view that associates each key with its collection of
     * values.
     */
    Map<K, Collection<V>> asMap();

    /**
     * Removes all key-value pairs from the multimap, leaving it empty.
     */
    void clear();

    /**
     * Returns {@code true} if the multimap contains no key-value pairs.
     */
    boolean isEmpty();

    /**
     * Returns the collection of values associated with a key.
     */
    Collection<V> get(K key);

    /**
     * Returns the set of keys stored in the multimap.
     */
    Set<K> keySet();

    /**
     * Stores a key-value pair in the multimap.
     *
     * @param key   key to store in the multimap
     * @param value value to store in the multimap
     */
    @CanIgnoreReturnValue
    boolean put(K key, V value);

    /**
     * Removes a single key-value pair with the given key and value, if such
     * exists.
     *
     * @param key   key of entry to remove from the multimap
     * @param value value of entry to remove the multimap
     */
    @CanIgnoreReturnValue
    boolean remove(
            @CheckForNull @CompatibleWith("K") Object key, @CheckForNull @CompatibleWith("V") Object value);

    /**
     * Returns the number of key-value pairs in the multimap.
     */
    int size();

    /**
     * Returns a collection view of all values in the multimap.
     */
    Collection<V> values();
}
