/*
 * Converts network page link models into domain PageLinkOld objects and hands nested request lists
 * to ContentRequestApiMapper.
 */
package dk.torletro.content.models.pagelinkold.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.network.ContentRequestApiMapper
import dk.torletro.content.models.pagelinkold.PageLinkOld
import unnamed.createId

class PageLinkOldApiMapper
constructor(private val contentRequestApiMapper: ContentRequestApiMapper) {

  fun map(apiModels: List<PageLinkOldApiModel>) = apiModels.map { map(it) }
  // The id comes from createId over guid and title. A null requests list becomes an empty list
  // instead of failing.
  fun map(apiModel: PageLinkOldApiModel): PageLinkOld = PageLinkOld(
      id = createId(apiModel.guid, apiModel.title),
      title = apiModel.title,
      requests = apiModel.requests?.let { contentRequestApiMapper.map(it) } ?: listOf<ContentRequest>())
}
