/*
 * Implements the content request cache on a DAO of stored rows and keeps page links and sort
 * requests in their own caches. A write maps requests to rows, saves page links and sort requests,
 * then replaces the rows for the content id. A read maps each emitted row list back to requests,
 * then refills page links and sort requests from their caches. Every emission from the DAO
 * therefore triggers both lookups again.
 */
package dk.torletro.content.models.contentrequest.persistence

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.sorting.persistence.ContentSortRequestRoomCache
import io.reactivex.Flowable
import io.reactivex.Single
import unnamed.PageLinkCache

class ContentRequestRoomCache(

  private val contentRequestDao: ContentRequestDao,
  private val contentRequestRoomMapper: ContentRequestRoomMapper,
  private val pageLinkCache: PageLinkCache,
  private val contentSortRequestRoomCache: ContentSortRequestRoomCache

) : ContentRequestCache {

  /**
   * Page links and sort requests are saved before the rows are replaced, so a read started by the
   * row change finds them already stored.
   */
  override fun putWithId(contentId: String, contentRequests: List<ContentRequest>) {
    // map requests to room models for storing them in room database
    val roomModels = contentRequestRoomMapper.mapToCacheModels(contentId, contentRequests)

    // extract page links from models that are to be stored
    val pageLinks = contentRequests.mapNotNull { it.pageLink }

    // extract sort requests from models that are to be stored
    val sortRequests = contentRequests.flatMap { request -> request.sortRequests }

    // pass the page links to the page link cache
    pageLinkCache.save(pageLinks)

    // store all sort requests
    contentSortRequestRoomCache.putSortRequests(sortRequests)

    // insert or replace all previous possible cached content requests
    contentRequestDao.putContentRequests(roomModels)
  }

  /**
   * Removes only the request rows for this id; page links and sort requests saved by putWithId
   * stay in their caches.
   */
  override fun delete(contentId: String) {
    contentRequestDao.deleteContentRequests(contentJoinIds = listOf(contentId))
  }

  override fun getById(contentId: String): Flowable<List<ContentRequest>> {
    return contentRequestDao.getContentRequests(contentId)
      .mapToContentRequestFlow()
  }

  override fun getByUrlLikePattern(likePattern: String): Flowable<List<ContentRequest>> {
    return contentRequestDao.getContentRequestByUrlLikePattern(likePattern)
      .mapToContentRequestFlow()
  }

  private fun Flowable<List<ContentRequestRoomModel>>.mapToContentRequestFlow(): Flowable<List<ContentRequest>> {
    return this
      .map { requests -> contentRequestRoomMapper.mapFromCacheModels(requests) }
      .switchMap { requests -> populateWithPageLinks(contentRequests = requests).toFlowable() }
      .switchMap { requests -> populateWithSortRequests(contentRequests = requests).toFlowable() }
  }

  private fun populateWithPageLinks(contentRequests: List<ContentRequest>): Single<List<ContentRequest>> {
    return Single.fromCallable {
      val pageLinkIds = contentRequests
        .mapNotNull { it.pageLink?.id }
      // Skips the page link cache when no request carries a page link id.
      if (pageLinkIds.isEmpty()) {
        return@fromCallable contentRequests
      }
      val pageLinks = pageLinkCache.getByIds(pageLinkIds)
      val pageLinkMap = pageLinks
        .associateBy { it.id }
      contentRequests.map { contentRequest ->
        contentRequest.copy(
          pageLink = pageLinkMap[contentRequest.pageLink?.id]
        )
      }
    }
  }

  private fun populateWithSortRequests(contentRequests: List<ContentRequest>): Single<List<ContentRequest>> {
    return Single.fromCallable {
      val contentRequestIds = contentRequests.map { it.id }
      val sortRequests = contentSortRequestRoomCache.getByRequestIds(contentRequestIds)
      // Sort requests are grouped by their own id and matched against each content request's id. A
      // request with no match keeps the sort requests it already had.
      val sortRequestMap = sortRequests.groupBy { it.id }
      contentRequests.map { contentRequest ->
        val requestSortRequests = sortRequestMap[contentRequest.id].orEmpty()
        if (requestSortRequests.isNotEmpty()) {
          contentRequest.copy(sortRequests = requestSortRequests)
        } else {
          contentRequest
        }
      }
    }
  }
}
