package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.section.client.ContentSectionApiClient
import io.reactivex.Observable

/** The content a content request answers with, for the pages that load one request (content and filter pages). */
interface ContentApi {
    fun getContent(request: ContentRequest): Observable<ContentResponse>
}

/** The rows that answered the request with the given id. */
class ContentResponse(val requestId: String, val content: List<ContentSection>)

/** Loads a request's row from the content service through the section client of its output type. */
class SectionContentApi(private val apiClient: ContentSectionApiClient) : ContentApi {
    override fun getContent(request: ContentRequest): Observable<ContentResponse> =
        apiClient.getSection(request).toObservable().map { ContentResponse(request.id, listOf(it)) }
}
