/*
 * Declares a section's optional primary and secondary actions and its content info.
 */
package unnamed

interface SectionActions : ActionsBase {
    val primaryAction: AnnotatedKotlinType?
    val secondaryAction: AnnotatedKotlinType?
    val contentInfo: OwnerDescriptor
}
