/*
 * Declares queries over stored content request rows, which are keyed by a content join id, plus a
 * default replace operation.
 */
package dk.torletro.content.models.contentrequest.persistence

import io.reactivex.Flowable

interface ContentRequestDao {

  fun getContentRequests(contentId: String): Flowable<List<ContentRequestRoomModel>>

  fun getContentRequestByUrlLikePattern(likePattern: String): Flowable<List<ContentRequestRoomModel>>

  fun deleteContentRequests(contentJoinIds: List<String>)

  fun insertContentRequests(contentRequests: List<ContentRequestRoomModel>)

  /**
   * Each join id's existing rows are deleted before its new rows are inserted, so an id keeps only
   * the passed rows. Ids absent from the input stay untouched, and an empty list does nothing.
   */
  fun putContentRequests(contentRequests: List<ContentRequestRoomModel>) {
    contentRequests
      .groupBy { it.contentJoinId }
      .forEach { (contentJoinId, contentRequests) ->
        deleteContentRequests(listOf(contentJoinId))
        insertContentRequests(contentRequests)
      }
  }
}
