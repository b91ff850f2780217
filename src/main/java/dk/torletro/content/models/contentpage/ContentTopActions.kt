/*
 * Actions a page may offer at its top; Unknown stands for any unrecognised action.
 */
package dk.torletro.content.models.contentpage

enum class ContentTopActions {
	ChromeCast,
	TvGuide,
	Unknown
}
