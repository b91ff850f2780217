/*
 * Iterates over a single element. next and previous both return element, moving index up or down
 * only when the base class's hasNext or hasPrevious allow it. Otherwise they throw
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

internal class SingleElementListIterator<E>(index: Int, val element: E) :
        BaseListIterator<E>(index, 1) {

    override fun next(): E {
        if (hasNext()) {
            index++
            return element
        }
        throw NoSuchElementException()
    }

    override fun previous(): E {
        if (hasPrevious()) {
            index--
            return element
        }
        throw NoSuchElementException()
    }
}
