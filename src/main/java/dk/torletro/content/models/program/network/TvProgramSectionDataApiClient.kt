/*
 * Fetches a TV program section through the content service and converts each response into section
 * data with mapped programs, a total count and an expiration time from headers and polling
 * interval.
 */
package dk.torletro.content.models.program.network

import dk.torletro.content.models.TvProgramResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.contentrequest.PagedApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.service.ContentService

import retrofit2.Response

import java.util.concurrent.TimeUnit

class TvProgramSectionDataApiClient constructor(
  val contentService: ContentService,
  val mapper: TvProgramApiMapper,
  val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient, PagedApiClient<ContentSectionData> {

  /**
   * Unpaged variant: passes null offset and limit to the service.
   */
  override fun getContentSectionData(request: ContentRequest) =
    getContentSectionData(request, offset = null, limit = null)

  override fun getContentSectionData(request: ContentRequest, offset: Int?, limit: Int?) =
    contentService.getTvProgramSection(request.requestUrl, offset, limit)
      .map(toSectionData())

  private fun TvProgramSectionDataApiClient.toSectionData(): (Response<TvProgramResponseApiModel>) -> ContentSectionData {
    return {
      // A response without a body throws IllegalStateException instead of producing empty section
      // data.
      val body =
        it.body() ?: throw IllegalStateException("ResponseBody is null for response $it")

      val programs = mapper.map(body.programs)

      // Total falls back to the mapped list size when totalprograms is null; a pollingInterval of
      // 30 seconds reaches the calculator as 30000 ms, and null stays null.
      TvProgramSectionData(
        body.totalprograms ?: programs.size,
        programs,
        expirationDateCalculator.getExpirationDate(
          it.raw().headers,
          body.pollingInterval?.toLong()?.let(TimeUnit.SECONDS::toMillis)
        )
      )
    }
  }
}
