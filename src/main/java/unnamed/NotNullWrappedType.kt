/*
 * Wraps another Kotlin type so that it reports itself as not nullable. Copies made with new
 * attributes or a new delegate are wrapped again. makeNullableAsSpecified(true) hands back the
 * delegate's nullable form and drops the wrapper. resolve turns a substituted type reference into
 * a concrete type: it strips nullability and adds the wrapper back wherever TypeChecks.shouldWrap
 * asks for it. That happens either for a single annotated type or separately for each bound of a
 * bounded type.
 */
package unnamed

class NotNullWrappedType(
    override val delegate: AnnotatedKotlinType
) : DelegatingKotlinType(), ValueSource {
    /**
     * Always reports active, whatever the delegate is.
     */
    override val isActive: Boolean
        get() = true

    override fun isMarkedNullable(): Boolean = false

    override fun withNewAttributes(newAttributes: KotlinTypeAttributes) =
        NotNullWrappedType(delegate.replaceAttributes(newAttributes))

    override fun makeNullableAsSpecified(nullable: Boolean): AnnotatedKotlinType =
        if (nullable) delegate.makeNullableAsSpecified(nullable) else this

    override fun replaceAttributes(newAttributes: KotlinTypeAttributes): AnnotatedKotlinType =
        NotNullWrappedType(delegate.replaceAttributes(newAttributes))

    override fun replaceDelegate(delegate: AnnotatedKotlinType) = NotNullWrappedType(delegate)

    // Drops nullability from the replacement and wraps it again where needed
    override fun resolve(replacement: KotlinTypeRef): ConcreteKotlinType {
        val substitutionResult = replacement.toConcreteType()
        // Early exit: a substitution that needs no wrapper and is not nullable is returned as it
        // is.
        if (!TypeChecks.shouldWrap(substitutionResult) && !TypeChecks.isNullable(substitutionResult)) {
            return substitutionResult
        }

        return when (substitutionResult) {
            is AnnotatedKotlinType -> {
                // shouldWrap is asked about the original substitution, not about its non-null
                // copy.
                val result = substitutionResult.makeNullableAsSpecified(false)
                if (TypeChecks.shouldWrap(substitutionResult)) NotNullWrappedType(result) else result
            }

            is BoundedKotlinType -> {
                // Each bound is made non-null and wrapped on its own, so the lower and upper bound
                // can end up differing in whether they carry the wrapper.
                val lower = substitutionResult.lowerBound
                val lowerResult = lower.makeNullableAsSpecified(false)

                val upper = substitutionResult.upperBound
                val upperResult = upper.makeNullableAsSpecified(false)

                // The rebuilt bounded type keeps the origin of the substituted type.
                JavaClassKt.withOrigin(
                    BoundedTypes.create(
                        if (TypeChecks.shouldWrap(lower)) NotNullWrappedType(lowerResult) else lowerResult,
                        if (TypeChecks.shouldWrap(upper)) NotNullWrappedType(upperResult) else upperResult
                    ),
                    JavaClassKt.originOf(substitutionResult)
                )

            }

            else -> throw IllegalStateException("Incorrect type: $substitutionResult")
        }
    }
}
