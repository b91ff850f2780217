/*
 * Fetches a page-link section for a request URL and turns the HTTP response into section data. The
 * response body's link list is mapped by PageLinkApiMapper, and the response headers give the
 * expiration date. Both results, plus a count, are wrapped in PageLinkSectionData.
 */
package dk.torletro.content.models.pagelink.network

import dk.torletro.content.models.PageLinkResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import retrofit2.Response

class PageLinkSectionDataApiClient(
    val contentService: ContentService,
    val mapper: PageLinkApiMapper,
    val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient {

    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> {
        val pageUrl = request.requestUrl
        return contentService.getPageLinkSection(pageUrl)
            .map { response: Response<PageLinkResponseApiModel> ->
                val body = response.body()
                // A missing body makes checkNotNull throw an IllegalStateException inside map, so
                // the Single emits an error instead of empty section data.
                checkNotNull(body) { "ResponseBody is null for response $response" }

                val pageLinks = mapper.map(body.pagelinks)
                val expirationDate = expirationDateCalculator.getExpirationDate(response.headers())

                // totalCount is the size of the mapped list. The mapper maps one item to one item,
                // so this equals the number of links in the response body.
                PageLinkSectionData(pageLinks.size, pageLinks, expirationDate)
            }
    }

    data class PageLinkSectionData(
        override val totalCount: Int,
        override val data: List<PageLink>,
        override val expirationDate: Long
    ) : ContentSectionData
}
