package unnamed

abstract class ListBase<T> : Iterable<T>, KotlinIteratorMarker {

    /**
     * Returns the number of elements in the list.
     */
    abstract fun size(): Int

    /**
     * Stores a SlotValue rather than T, so writes are not typed by the element type.
     */
    abstract fun setItem(index: Int, item: SlotValue)

    /**
     * Returns the element at the given [index] in the list.
     */
    abstract fun get(index: Int): T

    abstract override fun iterator(): Iterator<T>
}
