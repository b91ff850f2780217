/*
 * Orders elements by where their keys sit in the given Indexer; an element that is not a KeyedItem
 * makes compare throw ClassCastException.
 */
package unnamed

import java.util.Comparator

class KeyComparator<T>(val keySelector: Indexer) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return ProgramUtils.compareValues(
            keySelector.indexOf((a as KeyedItem).key), keySelector.indexOf((b as KeyedItem).key)
        )
    }
}
