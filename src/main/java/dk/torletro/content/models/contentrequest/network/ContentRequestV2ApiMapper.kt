/*
 * Maps V2 API models, which already carry a full request URL, into ContentRequest. It adds card
 * layout, a header label, a page link and sort requests, and it never sets expand or filter
 * requests. The list overload assigns positions and skips failing items as the V1 mapper does.
 */
package dk.torletro.content.models.contentrequest.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.pagelink.network.PageLinkApiMapper
import dk.torletro.content.models.sorting.SortRequest
import timber.log.Timber

class ContentRequestV2ApiMapper(
    private val pageLinkApiMapper: PageLinkApiMapper
) {
    /**
     * Only "row" and "grid" are accepted. A null layout never reaches this function, because the
     * caller leaves it null.
     */
    private fun mapCardLayout(layout: String) = when (layout) {
        "row" -> ContentRequest.CardLayout.ROW
        "grid" -> ContentRequest.CardLayout.GRID
        else -> throw IllegalArgumentException("Unsupported card layout: $layout")
    }

    private fun mapSize(size: String?) = when (size) {
        "small" -> ContentRequest.CardSize.SMALL
        "large" -> ContentRequest.CardSize.LARGE
        else -> ContentRequest.CardSize.MEDIUM
    }

    /**
     * This set differs from the V1 mapper. For example, "continuousplay" and "all" throw here.
     */
    private fun mapTemplate(template: String) = when (template) {
        "standard-imdb" -> ContentRequest.Template.STANDARD_IMDB
        "teasers" -> ContentRequest.Template.TEASERS
        "pageLinkOneRowRectangle" -> ContentRequest.Template.PAGE_LINK_ONE_ROW_RECTANGLE_ICON
        "onerow" -> ContentRequest.Template.ONE_ROW
        "defaultToggler" -> ContentRequest.Template.TOGGLER
        "standard" -> ContentRequest.Template.STANDARD
        "channels" -> ContentRequest.Template.CHANNELS
        "nowandnext" -> ContentRequest.Template.NOW_AND_NEXT
        "pageLinkOneRowRound" -> ContentRequest.Template.PAGE_LINK_ONE_ROW_ROUND_ICON
        "headerFilter" -> ContentRequest.Template.HEADER_FILTER
        else -> throw IllegalArgumentException("Unsupported template: $template")
    }

    fun map(apiModel: ContentRequestV2ApiModel, position: Int = 0): ContentRequest {
        val template = mapTemplate(apiModel.template)
        val size = mapSize(apiModel.size)
        val layout = apiModel.layout?.let(::mapCardLayout)
        // The id is computed first because each sort request is tagged with the id of its parent
        // request.
        val id = ContentRequest.generateId(
            requestUrl = apiModel.request,
            template = template,
            size = size,
            layout = layout
        )
        return ContentRequest(
            id = id,
            position = position,
            label = apiModel.header?.title.orEmpty(),
            requestUrl = apiModel.request,
            template = template,
            layout = layout,
            outputType = OutputTypeApiMapper.mapOutType(apiModel.outputType, template),
            size = size,
            expandRequest = null,
            filterRequests = emptyList(),
            pageLink = apiModel.header?.pagelink?.let(pageLinkApiMapper::map),
            sortRequests = apiModel.sortRequests?.map { SortRequest(id, it.title, it.request) }.orEmpty()
        )
    }

    /**
     * Positions keep the original indexes, so a failed item leaves a gap, just as in the V1
     * mapper.
     */
    fun map(apiModels: List<ContentRequestV2ApiModel>) = apiModels.mapIndexedNotNull { position, apiModel ->
        try {
            map(apiModel, position)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            null
        }
    }
}
