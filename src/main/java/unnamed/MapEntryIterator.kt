/*
 * Yields MapBuilder entries from pairs of adjacent slots, so position advances by two on each
 * call.
 */
package unnamed

class MapEntryIterator<K, V>(
    val map: MapBuilder<K, V>
) : EntryArrayIterator() {
    override fun next(): MutableMapEntry<K, V> {
        return MutableMapEntry(map, entries[position++], entries[position++])
    }
}
