package dk.torletro.content.models.program.network

import dk.torletro.content.models.NowAndNextProgramResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import retrofit2.Response

/**
 * A Service that fetches, maps and creates TvProgramSectionData objects for the now and next programs.
 *
 * @param contentService the ContentService used to make the API call.
 * @param mapper the mapper used to transform the API TvProgramApiModels to the enriched output model
 * TvProgram.
 * @param expirationDateCalculator calculates the expiration date from the response headers.
 */
class NowAndNextTvProgramSectionDataApiClient(
    val contentService: ContentService,
    val mapper: TvProgramApiMapper,
    val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient {

    private fun mapToSectionData(f: Response<NowAndNextProgramResponseApiModel>): ContentSectionData =
        f.body()?.run {
            // Now programs come first and next programs after them, so the list order is all now,
            // then all next.
            val nowAndNextPrograms = mapper.map(this.now) + mapper.map(this.next)
            // The total equals the number of mapped programs, since this section is not paged.
            TvProgramSectionData(
                nowAndNextPrograms.size,
                nowAndNextPrograms,
                f.headers().let { expirationDateCalculator.getExpirationDate(it) }
            )
        } ?: error("ResponseBody is null for response $f")

    /**
     * A response without a body makes the Single fail through mapToSectionData rather than emit an
     * empty section.
     */
    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> =
        contentService.getNowAndNextProgramSection(request.requestUrl)
            .map(::mapToSectionData)
}
