package unnamed

import kotlin.Unit
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.section.client.ContentSectionApiClient
import io.reactivex.Observable

/**
 * The content repository of the content pages: each section is fetched from the backend through
 * the section client of its request. Nothing reports per-request changes, so a section is loaded
 * again only when its page reloads.
 */
class SectionRepository(private val apiClient: ContentSectionApiClient) : ContentRepository {
    override fun loadSection(request: ContentRequest): Observable<ContentSection> =
        apiClient.getSection(request).toObservable()

    override fun observeUpdates(request: ContentRequest): Observable<Any> = Observable.never()
}
