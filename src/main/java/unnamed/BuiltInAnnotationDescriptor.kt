/*
 * Describes an annotation by name and arguments; it has no source, and its type is resolved
 * through builtIns on first read.
 */
package unnamed

import kotlin.LazyThreadSafetyMode

class BuiltInAnnotationDescriptor(
    val builtIns: TypeResolver,
    override val fqName: FqName,
    override val allValueArguments: Map<Name, ValueHolder<*>>
) : AnnotationDescriptor {
    /**
     * PUBLICATION lets racing threads each resolve, and one shared result is kept.
     */
    override val type: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION) { builtIns.resolveBuiltInType(fqName) }

    override val source: ProviderHandle
        get() = ProviderHandle.NONE
}
