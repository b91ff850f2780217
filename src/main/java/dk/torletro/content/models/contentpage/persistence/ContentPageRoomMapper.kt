/*
 * Converts content pages between the domain ContentPage and the cached ContentPageRoomModel row,
 * both for single items and for lists. Top actions are stored as enum names and read back with
 * valueOf. Reading from the cache passes an empty list as the last ContentPage argument.
 */
package dk.torletro.content.models.contentpage.persistence

import dk.torletro.content.models.contentpage.ContentPage
import dk.torletro.content.models.contentpage.ContentTopActions

class ContentPageRoomMapper {
    /**
     * Null stays null and empty strings are dropped, but any other string that names no
     * ContentTopActions constant makes valueOf throw IllegalArgumentException.
     */
    private fun mapTopActionsFromCacheModel(topActions: List<String>?): List<ContentTopActions>? =
        topActions?.asSequence()?.filter { it.isNotEmpty() }?.map { ContentTopActions.valueOf(it) }?.toList()

    private fun mapTopActionsToCacheModel(topActions: List<ContentTopActions>?): List<String>? =
        topActions?.asSequence()?.map { it.name }?.toList()

    fun mapFromCacheModel(cacheModel: ContentPageRoomModel): ContentPage =
        ContentPage(
            cacheModel.id,
            cacheModel.title,
            cacheModel.path,
            cacheModel.expirationDate,
            cacheModel.iconUrl,
            mapTopActionsFromCacheModel(cacheModel.topActions),
            emptyList()
        )

    /**
     * The arguments are positional, and the two constructors order iconUrl, path and
     * expirationDate differently.
     */
    fun mapToCacheModel(model: ContentPage): ContentPageRoomModel =
        ContentPageRoomModel(
            model.id,
            model.title,
            model.iconUrl,
            model.path,
            model.expirationDate,
            mapTopActionsToCacheModel(model.topActions)

        )

    fun mapFromCacheModel(cacheModels: List<ContentPageRoomModel>): List<ContentPage> =
        cacheModels.map { mapFromCacheModel(it) }

    fun mapToCacheModel(models: List<ContentPage>): List<ContentPageRoomModel> =
        models.map { mapToCacheModel(it) }
}
