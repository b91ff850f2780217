package unnamed

/**
 * An [IntList] implementation using an [IntArray]
 */
class IntList constructor(initialCapacity: Int) : IntArrayBase() {
    /**
     * Default capacity of 16 avoids reallocating for small lists.
     */
    constructor() : this(16)

    init {
        // A capacity of 0 reuses the shared empty array, so the first add allocates.
        elements = if (initialCapacity == 0) {
            EmptyIntArray
        } else {
            IntArray(initialCapacity)
        }
    }


    /**
     * Adds the [element] to the list.
     */
    fun add(element: Int) {
        val newSize = size + 1
        if (elements.size < newSize) {
            // Grows by half the current capacity, but at least to newSize; starting from capacity
            // 0, 0 * 3 / 2 is 0, so the new capacity is 1. From 16 it becomes 24.
            val newCapacity = maxOf(newSize, elements.size * 3 / 2)
            elements = elements.copyOf(newCapacity)
        }
        // Writes into slot size, which the growth step guarantees exists.
        elements[size] = element
        size++
    }

    /**
     * Removes the element at [index]. Throws an [IndexOutOfBoundsException]
     * if [index] is not between 0 and the size of this collection.
     */
    fun removeAt(index: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index must be between 0 and size")
        }
        val old = elements[index]
        if (index != size - 1) {
            // Shifts the tail one slot left over the removed element; removing the last element
            // needs no copy because size shrinks past it.
            elements.copyInto(elements, index, index + 1, size)
        }
        size--
    }


    /**
     * Sets the [element] at [index]. Throws an [IndexOutOfBoundsException]
     * if [index] is not between 0 and the size of this collection.
     */
    operator fun set(index: Int, element: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index must be between 0 and size")
        }
        val old = elements[index]
        elements[index] = element
    }


}
