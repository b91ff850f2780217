/*
 * Serializes lists through an ArrayList builder: decoding inserts elements into a fresh or copied
 * ArrayList, which is returned as the result without another copy.
 */
package unnamed

import java.util.ArrayList

class ArrayListSerializer<Element>(
    elementSerializer: ValueSerializer<Element>
) : CollectionSerializerBase<Element, List<Element>, ArrayList<Element>>(elementSerializer) {
    @JvmField
    val elementDescriptor: ArrayListDescriptor = ArrayListDescriptor(elementSerializer.descriptor)
    override val descriptor: TypeDescriptor
        get() = elementDescriptor

    override fun builder(): ArrayList<Element> = ArrayList()

    override fun ArrayList<Element>.builderSize(): Int = size

    override fun List<Element>.collectionIterator(): Iterator<Element> =
        iterator()

    override fun List<Element>.collectionSize(): Int = size

    /**
     * Copies the list, so inserts made during decoding never alter the caller's list.
     */
    override fun List<Element>.toBuilder(): ArrayList<Element> = ArrayList(this)

    override fun ArrayList<Element>.toResult(): ArrayList<Element> = this

    override fun ArrayList<Element>.builderInsert(index: Int, element: Element) {
        add(index, element)
    }

}
