/*
 * Defines how content requests grouped under a content id are stored, deleted, and observed by id
 * or by a URL like-pattern.
 */
package dk.torletro.content.models.contentrequest.persistence

import dk.torletro.content.models.contentrequest.ContentRequest
import io.reactivex.Flowable

interface ContentRequestCache {
  fun delete(contentId: String)

  fun getById(contentId: String): Flowable<List<ContentRequest>>

  fun getByUrlLikePattern(likePattern: String): Flowable<List<ContentRequest>>

  fun putWithId(contentId: String, contentRequests: List<ContentRequest>)
}
