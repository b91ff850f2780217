package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Equality is based on serialName and kind only, so two descriptors with the same name and kind
 * are interchangeable.
 */
internal class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    /**
     * A primitive has zero elements, so every per-element lookup below throws instead of returning
     * a default.
     */
    override val elementsCount: Int
        get() = 0

    override fun getElementName(index: Int): String {
        error("Primitive descriptor does not have elements")
    }

    /**
     * Always non-null; nullability has to be expressed by wrapping the descriptor.
     */
    override val isNullable: Boolean get() = false
    override val annotations: List<Annotation>
        get() = emptyList()
    override val isInline: Boolean get() = false
    override fun getElementIndex(name: String): Int {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        error("Primitive descriptor does not have elements")
    }

    override fun isElementOptional(index: Int): Boolean {
        error("Primitive descriptor does not have elements")
    }

    override fun equals(other: Any?): Boolean = other is PrimitiveSerialDescriptor && serialName == other.serialName &&
            kind == other.kind

    /**
     * Combines the same two fields that equals compares, so equal descriptors always have equal
     * hash codes.
     */
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()
    /**
     * Shows only the serial name, so two descriptors with the same name but different kinds print
     * the same.
     */
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
