/*
 * Wraps class metadata as a type provider whose type is the class's default type; equality and
 * hashing follow the wrapped descriptor alone.
 */
package unnamed

class ClassTypeWrapper(override val classDescriptor: ClassMetadata) : ClassTypeProvider, ClassDescriptorHolder {
    val sourceDescriptor: ClassMetadata = classDescriptor

    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun toString(): String {
        val defaultType = classDescriptor.defaultType
        return "Class{$defaultType}"
    }

    override fun equals(other: Any?): Boolean {
        // A non-wrapper argument gives null here, which the non-null descriptor never equals.
        val otherWrapper = if (other is ClassTypeWrapper) other else null
        val otherDescriptor = otherWrapper?.classDescriptor
        return classDescriptor == otherDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }
}
