/*
 * Live view of a HashMapBuilder's values. Size, contains and clear go straight to the map, and add
 * throws UnsupportedOperationException. Each iterator call builds a BuilderValuesIterator over
 * eight new trie iterators.
 */
package unnamed

class ValuesView<K, V>(
    val map: HashMapBuilder<K, V>
) : MutableCollectionBase<V>() {

    override val size: Int
        get() {
            return map.size
        }

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }

    override fun iterator(): MutableIterator<V> {
        val iterators = Array(8) { TrieValuesIterator<K, V>() }
        return BuilderValuesIterator(map, iterators)
    }
}
