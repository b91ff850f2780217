package unnamed

object EmptyArrays {
    /**
     * A zero-capacity LongCollection is created when the object initialises.
     */
    init {
        LongCollection(0)
    }

    @JvmField
    val emptyLongs: LongArray = LongArray(0)
}
