/*
 * Mutable iterator over index-addressed items that subclasses supply through itemAt and removeAt.
 * remove steps both index and size back by one, so iteration resumes at the removed slot.
 */
package unnamed

import java.util.NoSuchElementException

abstract class IndexedIterator<out T>(var size: Int) : MutableIterator<T> {
    var index = 0

    @Suppress("MemberVisibilityCanBePrivate")
    var canRemove = false

    final override fun hasNext() = index < size

    final override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return itemAt(index++).also { canRemove = true }
    }

    final override fun remove() {
        // Only one removal is allowed per call to next.
        if (!canRemove) throw IllegalStateException("Call next() before removing an element.")

        index--
        removeAt(index)
        size--
        canRemove = false
    }

    abstract fun removeAt(index: Int)

    abstract fun itemAt(index: Int): T
}
