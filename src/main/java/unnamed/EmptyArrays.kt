/*
 * Holds one shared empty LongArray; init also creates an empty MutableLongList.
 */
package unnamed

object EmptyArrays {
    init {
        androidx.collection.MutableLongList(0)
    }

    @JvmField
    val emptyLongs: LongArray = LongArray(0)
}
