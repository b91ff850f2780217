/*
 * Converts between domain sort requests and Room rows, reading through the DAO's id query and
 * writing through its replacing put.
 */
package dk.torletro.content.models.sorting.persistence

import dk.torletro.content.models.sorting.SortRequest

class ContentSortRequestRoomCache constructor(
    private val contentSortRequestRoomMapper: ContentSortRequestRoomMapper,
    private val sortRequestDao: ContentSortRequestDao
) {

    /**
     * Ids with no stored row are simply absent from the result.
     */
    fun getByRequestIds(requestIds: List<String>): List<SortRequest> {
        val models = sortRequestDao.getSortRequestsByRequestIds(requestIds)
        return contentSortRequestRoomMapper.mapFromCacheModel(models)
    }

    fun putSortRequests(content: List<SortRequest>) {
        val sorts = content.map { contentSortRequestRoomMapper.mapToCacheModel(it) }
        sortRequestDao.putContentSortRequests(sorts)
    }

}
