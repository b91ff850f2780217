/*
 * SerialDescriptor that puts off building the real descriptor until a member that needs it is
 * first read; lazy then caches the result, with synchronization by default. Name, kind, element
 * count and per-element queries forward to the real descriptor. isNullable, isInline and
 * annotations return fixed values without building it.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind

import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class LazySerialDescriptor(deferred: () -> SerialDescriptor) : SerialDescriptor {
    private val lazyDescriptor = lazy(deferred)
    override val serialName: String get() = descriptor.serialName

    /**
     * The deferred lambda runs on first access; if it throws, nothing is cached and the next
     * access runs it again.
     */
    val descriptor: SerialDescriptor by lazyDescriptor

    override val isNullable: Boolean get() = false

    override val isInline: Boolean get() = false

    override fun getElementIndex(name: String): Int = descriptor.getElementIndex(name)

    override fun getElementName(index: Int): String = descriptor.getElementName(index)

    override val kind: SerialKind
        get() = descriptor.kind

    override val annotations: List<Annotation>
        get() = emptyList()

    override val elementsCount: Int
        get() = descriptor.elementsCount

    override fun getElementAnnotations(index: Int): List<Annotation> = descriptor.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = descriptor.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = descriptor.isElementOptional(index)
}
