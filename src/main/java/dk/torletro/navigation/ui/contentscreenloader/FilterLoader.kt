/*
 * Fetches the selected filter's request from the API and builds each response into a content
 * section, working the same way as the content loader but cleaning up the rows first.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentsection.ContentSectionFactory
import unnamed.ContentApi
import dk.torletro.content.models.contentsection.ContentSection
import io.reactivex.Observable

internal class FilterLoader(
    private val api: ContentApi,
    private val sectionFactory: ContentSectionFactory
) : unnamed.ContentLoader<Request> {

    /**
     * The cast accepts only Request.Filter, so any other subtype throws ClassCastException.
     * filterRequests is never read here.
     */
    override fun loadContent(request: Request): Observable<ContentSection> =
        api.getContent((request as Request.Filter).selectedFilter)
            .map({ response ->
                // Rows without content are left out
                sectionFactory.buildSection(
                    response.requestId,
                    response.content.filterNot { it.content.isNullOrEmpty() }
                )
            })
}
