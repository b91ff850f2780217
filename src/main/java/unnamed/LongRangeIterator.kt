/*
 * Yields longs from first toward last, moving by step each call, and stops after returning the
 * value equal to last.
 */
package unnamed

import java.util.NoSuchElementException

class LongRangeIterator(first: Long, last: Long, step: Long) : Iterator<Long> {
    private val step: Long = step
    private val end = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun next(): Long {
        val value = next
        // Reaching last ends iteration, so first 1, last 5, step 2 gives 1, 3, 5. An empty range
        // starts at last with hasNext false, so calling next() here throws.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
