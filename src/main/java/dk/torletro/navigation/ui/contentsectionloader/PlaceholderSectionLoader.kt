/*
 * Wraps another section source and runs the empty-list placeholder step on every section it emits,
 * keeping the source's timing and errors.
 */
package dk.torletro.navigation.ui.contentsectionloader

import dk.torletro.navigation.ui.contentsectionloader.SectionLoader.SectionPlaceholders
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder
import io.reactivex.Observable
import unnamed.SectionSource

internal class PlaceholderSectionLoader(
    private val delegate: SectionSource,
    private val placeholderCreator: ValueHolder
) : SectionLoader {

    /**
     * The delegate is called as a function with the request, and its sections pass through
     * unchanged unless applyPlaceholder replaces them.
     */
    override fun loadSection(request: ContentRequest): Observable<ContentSection> =
        delegate(request)
            .map { section ->
                SectionPlaceholders.applyPlaceholder(section, request, placeholderCreator)
            }

}
