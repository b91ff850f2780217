/*
 * Fetches a section's content once from the content API by the request URL, converts the response
 * into a section for that request, and applies the empty-list placeholder step.
 */
package dk.torletro.navigation.ui.contentsectionloader

import dk.torletro.navigation.ui.contentsectionloader.SectionLoader.SectionPlaceholders
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder
import io.reactivex.Observable
import unnamed.ContentApi
import kotlinx.coroutines.rx2.rxSingle

internal class ShortcutSectionLoader(
    private val contentApi: ContentApi,
    private val emptyListPlaceholderCreator: ValueHolder
) : SectionLoader {

    /**
     * rxSingle runs the suspending fetch on each subscription, so the result emits one section
     * then completes, or errors if the fetch or conversion throws.
     */
    override fun loadSection(
        request: ContentRequest
    ): Observable<ContentSection> =
        rxSingle { contentApi.fetch(request.requestUrl) }
            .map { response -> response.toContentSection(request) }
            .map { section ->
                SectionPlaceholders.applyPlaceholder(section, request, emptyListPlaceholderCreator)
            }
            .toObservable()

}
