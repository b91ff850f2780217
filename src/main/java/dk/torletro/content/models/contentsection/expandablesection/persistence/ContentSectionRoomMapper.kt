/*
 * Converts content sections to and from their Room cache rows, one at a time or as lists, where
 * each list version maps every element in order through the single-item version. Only id, title,
 * subtitle, position, total count, template and expiration date are stored; content items, page
 * link, expand and sort requests are dropped on write.
 */
package dk.torletro.content.models.contentsection.expandablesection.persistence

import dk.torletro.content.models.contentsection.ContentSection

/**
 * Maps between [ContentSectionRoomModel] and [ContentSection].
 */
class ContentSectionRoomMapper {

    /**
     * Content comes back empty while totalContentCount keeps the stored count, so a section saved
     * with 12 items reads back reporting 12 but holding none.
     */
    fun mapFromCacheModel(roomModel: ContentSectionRoomModel): ContentSection =
        ContentSection(
            id = roomModel.id,
            title = roomModel.title,
            subtitle = roomModel.subtitle,
            position = roomModel.position,
            totalContentCount = roomModel.totalCount,
            template = roomModel.template,
            content = emptyList(),
            expirationDate = roomModel.expirationDate
        )

    fun mapToCacheModel(model: ContentSection): ContentSectionRoomModel =
        ContentSectionRoomModel(
            id = model.id,
            title = model.title,
            subtitle = model.subtitle,
            position = model.position,
            totalCount = model.totalContentCount,
            template = model.template,
            expirationDate = model.expirationDate
        )

    fun mapToCacheModel(models: List<ContentSection>): List<ContentSectionRoomModel> =
        models.map {
            mapToCacheModel(it)
        }

    fun mapFromCacheModel(cacheModels: List<ContentSectionRoomModel>): List<ContentSection> =
        cacheModels.map {
            mapFromCacheModel(it)
        }
}
