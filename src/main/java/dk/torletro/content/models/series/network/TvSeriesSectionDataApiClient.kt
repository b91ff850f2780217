/*
 * Fetches one TV series section through ContentService, maps the response body into Series and
 * wraps the result with a total count and an expiry taken from the response headers. The
 * single-argument call delegates to the paged call with no offset or limit.
 */
package dk.torletro.content.models.series.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.contentrequest.PagedApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.series.Series
import dk.torletro.content.service.ContentService

import io.reactivex.Single

class TvSeriesSectionDataApiClient(
    val contentService: ContentService,
    val mapper: TvSeriesApiMapper,
    val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient, PagedApiClient<ContentSectionData> {
    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> {
        // Null offset and limit are passed straight through to getTvSeriesSection.
        return getContentSectionData(request, null, null)
    }

    override fun getContentSectionData(
        request: ContentRequest,
        offset: Int?,
        limit: Int?
    ): Single<ContentSectionData> {
        return contentService.getTvSeriesSection(
            requestUrl = request.requestUrl,
            offset = offset,
            limit = limit
        ).map {
            // A missing body makes the Single fail with IllegalStateException that names the
            // response.
            val body = checkNotNull(it.body()) { "ResponseBody is null for response $it" }
            val series = mapper.map(body.series)
            // With no totalseries the count falls back to this page's size, e.g. 20 series give 20
            // even if more pages exist.
            TvSeriesSectionData(
                totalCount = body.totalseries ?: series.size,
                data = series,
                expirationDate = expirationDateCalculator.getExpirationDate(it.raw().headers)
            )
        }
    }

    /**
     * The expiration date comes from ExpirationDateCalculator applied to the raw response headers.
     */
    data class TvSeriesSectionData(
        override val totalCount: Int,
        override val data: List<Series>,
        override val expirationDate: Long
    ) : ContentSectionData
}
