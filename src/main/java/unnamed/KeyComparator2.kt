/*
 * Sorts KeyedItems by descending keySelector index, because o2 is compared before o1.
 */
package unnamed

import java.util.Comparator

class KeyComparator2<T>(val keySelector: Indexer) : Comparator<T> {
	override fun compare(o1: T, o2: T): Int =
		compareValues(keySelector.indexOf((o2 as KeyedItem).key), keySelector.indexOf((o1 as KeyedItem).key))
}
