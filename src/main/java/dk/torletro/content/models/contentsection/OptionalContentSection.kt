package dk.torletro.content.models.contentsection

/**
 * Wraps a [ContentSection] that may be absent.
 */
data class OptionalContentSection(val contentSection: ContentSection?)
