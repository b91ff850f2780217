/*
 * Iterates an IndexedValues by position, from 0 up to size().
 */
package unnamed

private class ReadOnlyListIterator(val list: IndexedValues<Any?>) : Iterator<Any?> {
    private var index: Int = 0

    override fun hasNext(): Boolean = index < list.size()

    override fun next(): Any? = list.valueAt(index++)
}
