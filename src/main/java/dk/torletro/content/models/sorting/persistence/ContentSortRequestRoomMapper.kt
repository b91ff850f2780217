/*
 * Converts sort requests to and from their Room rows field by field, with list overloads that map
 * each element in order.
 */
package dk.torletro.content.models.sorting.persistence

import dk.torletro.content.models.sorting.SortRequest

class ContentSortRequestRoomMapper {

    fun mapFromCacheModel(cacheModel: ContentSortRequestRoomModel): SortRequest {
        return with(cacheModel) {
            // requestId becomes the domain id.
            SortRequest(
                requestId,
                title,
                request
            )
        }
    }

    fun mapToCacheModel(model: SortRequest): ContentSortRequestRoomModel {
        return with(model) {
            // Arguments follow the entity's positional order request, requestId, title, not the
            // domain order.
            ContentSortRequestRoomModel(
                request,
                id,
                title
            )
        }
    }

    fun mapToCacheModel(models: List<SortRequest>): List<ContentSortRequestRoomModel> {
        return models.map { mapToCacheModel(it) }
    }

    fun mapFromCacheModel(cacheModels: List<ContentSortRequestRoomModel>): List<SortRequest> {
        return cacheModels.map { mapFromCacheModel(it) }
    }
}
