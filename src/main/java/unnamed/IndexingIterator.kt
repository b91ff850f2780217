/*
 * Pairs each element of the wrapped iterator with its zero-based position, and reports through
 * IndexChecks once the counter wraps past Int.MAX_VALUE.
 */
package unnamed

class IndexingIterator<out T>(val iterator: Iterator<T>) : Iterator<IndexedItem<T>> {
    var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedItem<T> {
        val current = index++
        if (current < 0) {
            IndexChecks.throwIndexOverflow()
        }
        return IndexedItem(current, iterator.next())
    }
}
