/*
 * Fetches a live-program section through ContentService and turns each Retrofit response into
 * TvProgramSectionData. Callers may pass an offset and limit for paging. Channels in the response
 * body are mapped by LiveTvProgramApiMapper, and the expiration date comes from the response
 * headers, bounded by minimumExpirationDurationMs.
 */
package dk.torletro.content.models.program.network

import dk.torletro.content.models.LiveProgramMetaResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.contentrequest.PagedApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import retrofit2.Response

class LiveTvProgramSectionDataApiClient(
    val contentService: ContentService,
    val mapper: LiveTvProgramApiMapper,
    val expirationDateCalculator: ExpirationDateCalculator,
    val minimumExpirationDurationMs: Long
) : ContentSectionDataApiClient, PagedApiClient<ContentSectionData> {

    /**
     * A null body throws here; because this runs inside Single.map, the throw reaches subscribers
     * as an error.
     */
    private fun mapToSectionData(f: Response<LiveProgramMetaResponseApiModel>): ContentSectionData =
        f.body()
            ?.run {
                val channels = mapper.map(this.channels)

                // When the body has no totalchannels, the count of mapped channels is used, so 12
                // mapped channels give a total of 12.
                val totalItems = this.totalchannels ?: channels.size

                TvProgramSectionData(
                    totalItems,
                    channels, f.headers().let {
                        expirationDateCalculator.getExpirationDate(
                            it, minimumExpirationDurationMs
                        )
                    })
            } ?: error("ResponseBody is null for response $f")

    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> {
        // Uses the paged overload with no offset or limit.
        return getContentSectionData(request, null, null)
    }

    override fun getContentSectionData(
        request: ContentRequest,
        offset: Int?,
        limit: Int?
    ): Single<ContentSectionData> {
        return contentService.getLiveProgramSection(
            request.requestUrl,
            offset,
            limit
        ).map(::mapToSectionData)
    }
}
