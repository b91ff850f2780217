/*
 * Sets out the contract for loading a content section from a request, and holds the shared step
 * that swaps an empty section for a placeholder; the loaders beside it call that step last.
 */
package dk.torletro.navigation.ui.contentsectionloader

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.placeholders.emptylist.SlingTypeEnum
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder
import io.reactivex.Observable

/**
 * Being sealed, it can only be implemented within its own module and package.
 */
sealed interface SectionLoader {
    fun loadSection(
        request: ContentRequest
    ): Observable<ContentSection>

    object SectionPlaceholders {
        // Returns the section unchanged unless its content is empty and the request URL contains
        // an enum entry's pattern, with the first match in declaration order winning. For example,
        // an empty section whose URL matches the RECORDINGS pattern is replaced by the recordings
        // creator's result.
        internal fun applyPlaceholder(
            section: ContentSection,
            request: ContentRequest,
            emptyListPlaceholderCreator: ValueHolder
        ): ContentSection =
            SlingTypeEnum.values()
                .firstOrNull { request.requestUrl.contains(it.pattern) }
                ?.takeIf { section.content.isEmpty() }
                ?.let { slingTypeEnum ->
                    section.let { section ->
                        when (slingTypeEnum) {
                            // The creator gets the section and its template's card size; any other
                            // template throws IllegalArgumentException, which ends the calling
                            // loader's stream with an error.
                            SlingTypeEnum.RECORDINGS -> emptyListPlaceholderCreator.value.recordings
                            SlingTypeEnum.FAVORITES -> emptyListPlaceholderCreator.value.favorites
                        }.create(
                            section, when (val template = section.template) {
                                is ContentSection.Template.ContentCardLandscape -> template.size
                                is ContentSection.Template.ContentCardPortrait -> template.size
                                else -> throw IllegalArgumentException(
                                    "Currently we only support Default Placeholders " +
                                            "for sections that have a cardsize (ContentCardLandscape/ContentCardPortrait)"
                                )
                            }
                        )
                    }
                }
                    ?: section
    }
}
