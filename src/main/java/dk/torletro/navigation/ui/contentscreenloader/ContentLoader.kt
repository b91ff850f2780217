/*
 * Fetches the ContentRequest carried by a Request.Content from the API and has the factory turn
 * each response into a content section.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentsection.ContentSectionFactory
import unnamed.ContentApi
import dk.torletro.content.models.contentsection.ContentSection
import io.reactivex.Observable

internal class ContentLoader(
    private val api: ContentApi,
    private val sectionFactory: ContentSectionFactory
) : unnamed.ContentLoader<Request> {

    /**
     * Any Request subtype other than Content fails the cast with ClassCastException before the API
     * is called.
     */
    override fun loadContent(request: Request): Observable<ContentSection> =
        api.getContent((request as Request.Content).contentRequest)
            .map({ response ->
                sectionFactory.buildSection(response.requestId, response.content)
            })
}
