/*
 * Converts between PageLinkOld domain objects and their Room rows, copying id and title directly.
 * The nested request list is handed to ContentRequestCacheMapper both ways, because the row keeps
 * requests as one String column. The list overloads apply the single-item mappings element by
 * element.
 */
package dk.torletro.content.models.pagelinkold.persistence

import dk.torletro.content.models.contentrequest.persistence.ContentRequestCacheMapper
import dk.torletro.content.models.pagelinkold.PageLinkOld

class PageLinkOldRoomMapper(private val contentRequestCacheMapper: ContentRequestCacheMapper) {

    fun mapFromCacheModel(cacheModel: PageLinkOldRoomModel) =
            PageLinkOld(
                    id = cacheModel.id,
                    title = cacheModel.title,
                    requests = contentRequestCacheMapper.mapFromCacheModels(cacheModel.requests)
            )

    fun mapToCacheModel(model: PageLinkOld) =
            PageLinkOldRoomModel(
                    id = model.id,
                    title = model.title,
                    requests = contentRequestCacheMapper.mapToCacheModels(model.requests)
            )

    /**
     * The overload is picked by argument type, and an empty list maps to an empty list.
     */
    fun mapFromCacheModel(cacheModels: List<PageLinkOldRoomModel>) = cacheModels.map { mapFromCacheModel(it) }
    fun mapToCacheModel(models: List<PageLinkOld>) = models.map { mapToCacheModel(it) }

}
