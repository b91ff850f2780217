/*
 * Presents a HashTable's keys as a set. size and contains delegate to the map, and each new
 * iterator starts at the map's node with eight fresh KeyIterator objects.
 */
package unnamed

/**
 * A set of the keys of a map.
 */
class MapKeySet<K, V> constructor(
    val map: HashTable<K, V>
) : AbstractSet<K>() {
    override val size get() = map.size

    override fun contains(element: K): Boolean = map.containsKey(element)
    override fun iterator(): Iterator<K> {
        val node = map.node
        val iterators = Array<NodeIterator<K, V>>(8) { KeyIterator<K, V>() }
        return GenericPairList(node, iterators)
    }
}
