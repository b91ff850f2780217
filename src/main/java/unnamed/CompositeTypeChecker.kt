/*
 * Chains two type checkers into one. The nullability flags are ORed together. Annotations and
 * types pass through first and then second, and a contribution comes from first unless first
 * returns null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

internal class CompositeTypeChecker(
    private val first: TypeCheckerBase,
    private val second: TypeCheckerBase,
) : TypeCheckerBase() {

    override val isMarkedNullable: Boolean
        get() = first.isMarkedNullable || second.isMarkedNullable

    override fun isDefinitelyNotNull(): Boolean =
        first.isDefinitelyNotNull() || second.isDefinitelyNotNull()

    /**
     * Order matters: second works on first's output, so swapping the two checkers can change the
     * result.
     */
    override fun refineAnnotations(annotations: AnnotationList): AnnotationList =
        second.refineAnnotations(first.refineAnnotations(annotations))

    override fun getContribution(type: TypeDescriptor2): ProjectionInfo? =
        first.getContribution(type) ?: second.getContribution(type)

    override fun refineType(
        topLevelType: TypeDescriptor2,
        position: Variance,
    ): TypeDescriptor2 =
        second.refineType(
            first.refineType(topLevelType, position),
            position,
        )

    companion object {
        const val FLAGS_PLACEHOLDER = 0
    }
}
