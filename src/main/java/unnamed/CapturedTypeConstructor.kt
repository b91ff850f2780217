/*
 * Type constructor for a captured type projection, which must not be invariant. It reports one
 * supertype: the projected type for an out projection, otherwise the nullable Any type from the
 * projection's built-ins. It has no parameters and no classifier descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

internal class CapturedTypeConstructor(override val projection: TypeProjection) : DelegateProvider {
    var typeParameterDescriptor: TypeParameterRef? = null

    init {
        // With JVM assertions off, an invariant projection gets past this check and then takes the
        // nullable Any branch below.
        assert(projection.projectionKind != Variance.INVARIANT)
    }

    override val supertypes: Collection<KotlinType>
        get() {
            if (projection.projectionKind === Variance.OUT_VARIANCE)
                return listOf(projection.type)
            else {
                return listOf(builtIns.nullableAnyType)
            }
        }

    override val isDenotable: Boolean get() = false // Captured types are non-denotable
    override val declarationDescriptor: ClassifierDescriptor? get() = null
    override val builtIns: TypeResolver get() = projection.type.constructor.builtIns


    override val parameters: List<TypeParameterDescriptor> get() = emptyList()

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
