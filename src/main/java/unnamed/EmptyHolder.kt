package unnamed

object EmptyHolder {
    const val ZERO = 0

    init {
        // Created on class load but not kept.
        ObjectList<Any?>(0)
    }

    /**
     * Each call returns a new ObjectList built with null.
     */
    fun <E> empty(): ObjectList<E> = ObjectList(null)
}
