/*
 * Carries either a loaded page or the failure that prevented it; both default to null.
 */
package dk.torletro.content.models.contentpage

data class OptionalContentPage(
	val contentPage: ContentPage? = null,
	val error: Throwable? = null
)
