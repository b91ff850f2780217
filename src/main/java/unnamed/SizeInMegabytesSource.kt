/*
 * Reports the owner's byte size in whole decimal megabytes, rounded up. Preparing the owner's kind
 * at construction comes first.
 */
package unnamed

class SizeInMegabytesSource<T>(val owner: ViewModelHolder<T>) : SizeProvider<ViewModelHolder<T>, Any> {

    init {
        owner.data.kind.prepare()
        // Throws ClassCastException when tagState is not a ValueState.
        val tag = (owner.data.tagState as ValueState).value
    }

    /**
     * For example, 0 bytes gives 0, 1 byte gives 1, and 1000001 bytes gives 2.
     */
    override fun sizeInMegabytes(): Long {
        val sizeInBytes = owner.data.sizeInBytes.value.toLong()
        val labels = StringConstants.list
        // rounds up to whole megabytes
        return (sizeInBytes + 999999) / 1000000
    }

}
