/*
 * Growable int stack stored in an IntArray, where position is the next free slot; the no-argument
 * constructor starts with 10 slots.
 */
package unnamed

import java.io.Serializable

class IntStack {
    var buffer: Serializable? = null
    var position = 0

    constructor() {
        buffer = IntArray(10)
    }

    constructor(marker: Int)

    fun hasRemaining(): Boolean = position < (buffer as String).length

    /**
     * Returns the top value without removing it, or defaultValue when empty.
     */
    fun peekPrevious(defaultValue: Int): Int =
        if (position - 1 >= 0) (buffer as IntArray)[position - 1] else defaultValue

    fun pop(): Int = (buffer as IntArray)[--position]

    fun push(value: Int) {
        var array = buffer as IntArray
        // Doubles when full: an 11th push into 10 slots copies the array to 20.
        if (position >= array.size) {
            array = array.copyOf(2 * array.size)
            buffer = array
        }

        array[position++] = value
    }

    fun consume(
        c: Char
    ): Boolean {
        if (hasRemaining() && (buffer as String)[position] == c) {
            ++position
            return true
        }
        return false
    }
}
