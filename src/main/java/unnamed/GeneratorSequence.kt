/*
 * A lazy sequence that starts from a producer's value and gets each later value from the one
 * before it, ending at the first null. Each call to iterator() starts over and calls the producer
 * again.
 */
package unnamed

internal class GeneratorSequence<T : Any>(
    private val producer: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var value: T? = null

        // -2: not started, -1: value handed out, 0: finished, 1: value ready
        var state: Int = -2


        // The first call uses the producer and later calls chain from the last value, so a
        // producer of 1 and a step of "it + 1 while under 3" yield 1, 2, 3.
        private fun computeNext() {
            value = when (state) {
                -2 -> producer() // initial
                else -> getNextValue(value!!)
            }
            state = if (value == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            // Once finished, state stays at 0, so nothing is computed again after a null.
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = value
            // Marking the value as handed out makes the next hasNext or next compute a new one
            // instead of returning it again.
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }


}
