package dk.torletro.content.models.contentrequest.persistence

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.utils.OutputContentType

class ContentRequestRoomMapper() {

    /**
     * Enum fields are restored by name, so a stored value no longer matching a constant throws;
     * output type must match exactly one entry's value. The expand, filter and sort requests are not
     * stored here and come back empty.
     */
    fun mapFromCacheModel(cacheModel: ContentRequestRoomModel) = ContentRequest(
        id = cacheModel.id,
        label = cacheModel.label,
        template = ContentRequest.Template.valueOf(cacheModel.template),
        outputType = OutputContentType.values().single { it.value == cacheModel.outputType },
        size = ContentRequest.CardSize.valueOf(cacheModel.size),
        layout = cacheModel.layout?.let { ContentRequest.CardLayout.valueOf(it) },
        requestUrl = cacheModel.requestUrl,
        position = cacheModel.position,
        expandRequest = null,
        filterRequests = emptyList(),
        // Only the id is cached; the rest of the page link is left blank
        pageLink = cacheModel.pageLinkId?.let { PageLink(it, "", null, "") },
        sortRequests = emptyList(),
    )

    fun mapFromCacheModels(models: List<ContentRequestRoomModel>): List<ContentRequest> = models.map { mapFromCacheModel(it) }

    /**
     * Enums are stored by their name, and output type by its value, so renaming a constant breaks
     * reading rows already written.
     */
    fun mapToCacheModel(
        contentJoinId: String,
        model: ContentRequest,
    ): ContentRequestRoomModel {
        return ContentRequestRoomModel(
            id = model.id,
            contentJoinId = contentJoinId,
            position = model.position,
            label = model.label,
            template = model.template.name,
            outputType = model.outputType.value,
            size = model.size.name,
            requestUrl = model.requestUrl,
            pageLinkId = model.pageLink?.id,
            layout = model.layout?.name
        )
    }

    /**
     * Every request is tagged with the same join id, which groups them under one owner.
     */
    fun mapToCacheModels(
        contentJoinId: String,
        models: List<ContentRequest>,
    ): List<ContentRequestRoomModel> = models.map { mapToCacheModel(contentJoinId, it) }
}
