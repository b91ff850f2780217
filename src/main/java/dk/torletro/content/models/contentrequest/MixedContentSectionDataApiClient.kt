/*
 * Fetches a mixed-content section from ContentService, with an optional offset and limit, and
 * turns the HTTP response into a MixedContentSectionData. The body's items go through
 * MixedContentApiMapper. The response headers go to ExpirationDateCalculator to get an expiry
 * time. The total count falls back to the size of the mapped list.
 */
package dk.torletro.content.models.contentrequest

import dk.torletro.content.models.MixedContentResponseApiModel
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.mixed.network.MixedContentApiMapper
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import retrofit2.Response
import unnamed.ContentItem

class MixedContentSectionDataApiClient(
    private val service: ContentService,
    private val mixedContentMapper: MixedContentApiMapper,
    private val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient, PagedApiClient<ContentSectionData> {

    /**
     * Runs inside SingleMap, so the IllegalStateException for a missing body reaches subscribers
     * as the Single's error.
     */
    private fun toContentSectionData(response: Response<MixedContentResponseApiModel>): ContentSectionData {
        val responseBody =
            response.body() ?: throw IllegalStateException("ResponseBody is null for response $response")

        val data = mixedContentMapper.map(responseBody.items.mixedContentApiModels)

        val headers = response.headers()
        val expirationDate = expirationDateCalculator.getExpirationDate(headers)
        // When the body has no total, the count is the mapped list size; for example, no total and
        // 5 mapped items give 5.
        val totalCount = responseBody.total ?: data.size

        return MixedContentSectionData(totalCount, data, expirationDate)
    }

    override fun getContentSectionData(
        request: ContentRequest,
        offset: Int?,
        limit: Int?
    ): Single<ContentSectionData> {
        val mixedSection = service.getMixedSection(request.requestUrl, offset, limit)
        return SingleMap<Response<MixedContentResponseApiModel>, ContentSectionData>(mixedSection) { response ->
            toContentSectionData(response)
        }
    }

    /**
     * Requests the whole section, with no offset or limit.
     */
    override fun getContentSectionData(
        request: ContentRequest
    ): Single<ContentSectionData> =
        getContentSectionData(request, null, null)

    data class MixedContentSectionData(
        override val totalCount: Int,
        override val data: List<ContentItem>,
        override val expirationDate: Long
    ) : ContentSectionData
}
