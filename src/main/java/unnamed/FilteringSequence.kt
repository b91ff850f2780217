package unnamed

import java.util.NoSuchElementException

/**
 * A sequence that returns the values from the underlying [sequence] as long as they match
 * the specified [predicate], and ends at the first value that does not.
 */
class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilteringIterator()

    inner class FilteringIterator : kotlin.collections.Iterator<T> {

        private var nextItem: T? = null
        private val iterator = sequence.iterator()

        /*
         * 0 -> Iterator is exhausted.
         * 1 -> nextItem is set.
         * -1 -> no-info.
         */
        private var state = -1

        // Fetches one element. The first element that fails the predicate ends iteration for good,
        // because state 0 is never reset.
        private fun computeNext() {
            if (!iterator.hasNext()) {
                state = 0
                return
            }

            val item = iterator.next()
            if (predicate(item)) {
                nextItem = item
                state = 1
                return
            }

            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                computeNext()
            }

            return state == 1
        }

        // Works without a prior hasNext call; an element that hasNext already fetched is not
        // fetched twice.
        override fun next(): T {
            if (state == -1) {
                computeNext()
            }

            if (state == 0) {
                throw NoSuchElementException()
            }

            // The unchecked cast lets nullable elements through. Clearing nextItem drops the
            // reference, and -1 makes the next call fetch again.
            val returnValue = nextItem as T
            nextItem = null
            state = -1

            return returnValue
        }
    }
}
