/*
 * Holds two shared EnhancedAnnotations instances, one built from the nullability annotation name
 * and one from the mutability annotation name.
 */
package unnamed

object NullabilityQualifiers {
    val NullabilityAnnotation = EnhancedAnnotations(AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
    val MutabilityAnnotation = EnhancedAnnotations(AnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}
