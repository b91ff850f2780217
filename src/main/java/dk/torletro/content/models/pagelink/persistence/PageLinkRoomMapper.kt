/*
 * Converts page links to and from their Room entity, copying each field one by one, for single
 * items or for lists. The stored id is copied back unchanged rather than rebuilt from the title
 * and path.
 */
package dk.torletro.content.models.pagelink.persistence

import dk.torletro.content.models.pagelink.PageLink

internal class PageLinkRoomMapper {

    fun mapFromCacheModel(cacheModel: PageLinkRoomModel): PageLink = with(cacheModel) {
        PageLink(id = id, title =  title, iconKey =  iconKey, path = path)
    }

    fun mapToCacheModel(model: PageLink): PageLinkRoomModel {
        return PageLinkRoomModel(id = model.id, title = model.title, iconKey = model.iconKey, path = model.path)
    }

    fun mapFromCacheModel(cacheModels: List<PageLinkRoomModel>): List<PageLink> = cacheModels.map(::mapFromCacheModel)
    fun mapToCacheModel(models: List<PageLink>): List<PageLinkRoomModel> = models.map(::mapToCacheModel)
}
