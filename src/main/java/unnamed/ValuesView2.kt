/*
 * Read-only collection view of a MapSource's values: size and contains delegate to the map, and
 * iteration walks map.node with a ValueIterator.
 */
package unnamed

import kotlin.collections.AbstractCollection

/**
 * A view of the map's values.
 */
class ValuesView2<K, V>(val map: MapSource<K, V>) : AbstractCollection<V>() {
	override val size: Int
		get() = map.size

	override fun contains(element: V): Boolean =
			map.containsValue(element)

	override fun iterator(): Iterator<V> {
		// Preallocates eight TrieNodeValuesIterator slots for the ValueIterator.
		return ValueIterator(map.node, Array<TrieNodeBaseIterator<K, V>>(8) { TrieNodeValuesIterator<K, V>() })
	}
}
