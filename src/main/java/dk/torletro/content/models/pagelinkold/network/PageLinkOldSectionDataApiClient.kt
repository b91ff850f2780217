/*
 * Fetches a page link section from ContentService and turns it into section data. The
 * offline-content entry is removed from each response body. The remaining entries are mapped
 * through PageLinkOldApiMapper and wrapped with a count and an expiration date computed from the
 * response headers.
 */
package dk.torletro.content.models.pagelinkold.network

import dk.torletro.content.models.PageLinkOldResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.service.ContentService
import io.reactivex.Single

class PageLinkOldSectionDataApiClient
constructor(
    val contentService: ContentService,
    val mapper: PageLinkOldApiMapper,
    val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient {
  override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> = contentService
      .getPageLinkOldSection(request.requestUrl)
      .map {
        // A null body throws inside map, so the returned Single emits an error instead of data.
        val responseBody: PageLinkOldResponseApiModel = it.body()
            ?: throw IllegalStateException("ResponseBody is null for response $it")

        val downloadedContentFilteredResponse = removeDownloadedContent(responseBody)
        val pageLinkOldSectionData: List<PageLinkOld> = mapper.map(downloadedContentFilteredResponse)

        // totalCount is the size after filtering, so a removed offline entry is not counted.
        PagelinkSectionData(
            totalCount = pageLinkOldSectionData.size,
            data = pageLinkOldSectionData,
            expirationDate = expirationDateCalculator.getExpirationDate(it.headers()))
      }


  private fun removeDownloadedContent(responseBody: PageLinkOldResponseApiModel): List<PageLinkOldApiModel> {
    val result = responseBody.pagelinks.toMutableList()
    // Only the first entry titled OFFLINE_CONTENT is removed: titles [A, offline, B, offline] give
    // [A, B, offline].
    val index = result.indexOfFirst { it.title == OFFLINE_CONTENT }
    if (index != INDEX_NOTHING_FOUND) result.removeAt(index)
    return result.toList()
  }

  companion object {
    private const val INDEX_NOTHING_FOUND = -1
    private const val OFFLINE_CONTENT = "Offline indhold"
  }


  // Section data that carries the mapped page links.
  data class PagelinkSectionData(
      override val totalCount: Int,
      override val data: List<PageLinkOld>,
      override val expirationDate : Long
  ) : ContentSectionData

}
