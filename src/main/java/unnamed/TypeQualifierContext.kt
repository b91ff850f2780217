/*
 * Holds the context for resolving type qualifiers: default qualifiers, the head-only and not-null
 * flags, the applicability type and the resolver context, whose settings are read again on each
 * access.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType

class TypeQualifierContext(
    defaultQualifiers: AnnotationsOwner?, isHeadOnly: Boolean, containerContext: JavaResolverContext,
    val containerApplicabilityType: AnnotationQualifierApplicabilityType, isNotNullable: Boolean
) : SignaturePartsBase<AnnotationEntry>() {
    val defaultQualifiers: AnnotationsOwner?
    val isHeadOnly: Boolean
    val containerContext: JavaResolverContext
    val isNotNullable: Boolean
    val settings: TypeEnhancementSettings
        get() = containerContext.components.settings

    init {
        this.defaultQualifiers = defaultQualifiers
        this.isHeadOnly = isHeadOnly
        this.containerContext = containerContext
        this.isNotNullable = isNotNullable
    }

    /**
     * Returns the qualified name of the type's classifier when it is ClassMetadata, and null for
     * any other kind of classifier.
     */
    fun findClassDescriptor(sq: AnnotatedKotlinType): QualifiedName? {
        val attributes = TypeAttributes.empty
        val b = sq.typeConstructor().classifier() as? ClassMetadata
        return if (b != null) DescriptorNames.qualifiedNameOf(b) else null
    }
}
