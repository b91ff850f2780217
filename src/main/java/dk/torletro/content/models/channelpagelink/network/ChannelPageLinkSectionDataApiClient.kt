/*
 * Fetches a channel-link section from the request's URL and turns the HTTP response into section
 * data. The service call emits a Retrofit Response; its body's channels go through the mapper, and
 * the raw response headers go to the expiration calculator. The mapped list and the expiration
 * date are then wrapped with a count. A null body fails the Single with IllegalStateException
 * instead of emitting empty data.
 */
package dk.torletro.content.models.channelpagelink.network

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator

import io.reactivex.Single

class ChannelPageLinkSectionDataApiClient(
    private val contentService: ContentChannelService,
    private val mapper: ChannelPageLinkApiMapper,
    private val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient {

    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> =
        contentService.getChannelsSectionCall(request.requestUrl)
            .map { response ->
                val responseBody = response.body() ?: throw IllegalStateException(
                    "ResponseBody is null for response $response"
                )
                val mappedLinks = mapper.map(responseBody.channels)
                val expirationDate = expirationDateCalculator.getExpirationDate(response.raw().headers)

                // totalCount is the size of the mapped list rather than any server-reported total,
                // so an empty channels list gives 0.
                ChannelPageLinkSectionData(mappedLinks.size, mappedLinks, expirationDate)
            }

    data class ChannelPageLinkSectionData(
        override val totalCount: Int,
        override val data: List<ChannelPageLink>,
        override val expirationDate: Long
    ) : ContentSectionData
}
