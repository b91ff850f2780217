/*
 * Turns a repository's stream of responses into content sections. Each response's items have nulls
 * dropped and are built into a section by the factory for the given request. The empty-list
 * placeholder step is then applied to that section.
 */
package dk.torletro.navigation.ui.contentsectionloader

import dk.torletro.navigation.ui.contentsectionloader.SectionLoader.SectionPlaceholders
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.ContentSectionFactory
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder
import io.reactivex.Observable
import unnamed.FactorySectionLoaderSource

internal class FactorySectionLoader(
    private val dataSource: FactorySectionLoaderSource,
    private val placeholderCreator: ValueHolder,
    private val sectionFactory: ContentSectionFactory
) : SectionLoader {

    /**
     * Emits one section for each response the repository stream delivers. An exception from the
     * factory or the placeholder step ends the stream with an error.
     */
    override fun loadSection(
        request: ContentRequest
    ): Observable<ContentSection> =
        dataSource.repository.observe()
            .toObservable()
            .map { response -> response.items }
            .map { items -> items.filterNotNull() }
            .map { items -> sectionFactory.create(items, request) }
            .map { section ->
                SectionPlaceholders.applyPlaceholder(section, request, placeholderCreator)
            }
}
