package unnamed

/**
 * Marks an object that should have its content invalidated.
 */
interface Invalidatable {

    /**
     * Implementations mark or drop their content as out of date here.
     */
    fun invalidate()
}
