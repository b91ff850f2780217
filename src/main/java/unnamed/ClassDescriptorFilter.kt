/*
 * Decides whether a class descriptor paired with an annotated descriptor is accepted: one filter
 * accepts everything, and the other rejects any descriptor whose annotations include
 * ConfigHolder2.DEFAULT_CONFIG.
 */
package unnamed

public interface ClassDescriptorFilter {
    public fun accept(
        classDescriptor: ClassDescriptor,
        descriptor: AnnotatedDescriptor
    ): Boolean

    public object AcceptAllFilter : ClassDescriptorFilter {
        override fun accept(
            classDescriptor: ClassDescriptor,
            descriptor: AnnotatedDescriptor
        ): Boolean = true
    }

    public object ExcludeAnnotatedFilter : ClassDescriptorFilter {
        override fun accept(
            classDescriptor: ClassDescriptor,
            descriptor: AnnotatedDescriptor
        ): Boolean = !descriptor.annotations.hasAnnotation(ConfigHolder2.DEFAULT_CONFIG)
    }
}
