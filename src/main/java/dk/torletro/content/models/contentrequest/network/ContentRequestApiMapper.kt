/*
 * Converts API content request models into ContentRequest objects. It builds each request URL
 * through ContentRequestUrlApiMapper and derives the id from that URL. Expand requests go through
 * the single-item overload, so an IllegalArgumentException there propagates to the caller. Filter
 * requests go through the list overload, so each one that fails is dropped on its own.
 */
package dk.torletro.content.models.contentrequest.network

import dk.torletro.content.models.contentrequest.ContentRequest
import timber.log.Timber
import java.util.UUID

class ContentRequestApiMapper(
    private val contentRequestUrlApiMapper: ContentRequestUrlApiMapper
) {
    /**
     * A null or unrecognised size falls back to MEDIUM instead of failing.
     */
    private fun mapSize(size: String?) = when(size) {
        "small" -> ContentRequest.CardSize.SMALL
        "large" -> ContentRequest.CardSize.LARGE
        else -> ContentRequest.CardSize.MEDIUM
    }

    /**
     * Matching is exact and case-sensitive, so "pagelinkOneRow" matches but "pagelinkonerow"
     * throws.
     */
    private fun mapTemplate(template: String) = when(template) {
        "standard-imdb" -> ContentRequest.Template.STANDARD_IMDB
        "continuousplay" -> ContentRequest.Template.CONTINUOUS_PLAY
        "teasers" -> ContentRequest.Template.TEASERS
        "recordingaccount" -> ContentRequest.Template.RECORDING_ACCOUNT
        "onerow" -> ContentRequest.Template.ONE_ROW
        "all" -> ContentRequest.Template.ALL
        "channelpage" -> ContentRequest.Template.CHANNELPAGE
        "pagelinkOneRow" -> ContentRequest.Template.PAGE_LINK_ONE_ROW
        "pagelinkTwoRow" -> ContentRequest.Template.PAGE_LINK_TWO_ROWS
        "standard" -> ContentRequest.Template.STANDARD
        "channels" -> ContentRequest.Template.CHANNELS
        "nowandnext" -> ContentRequest.Template.NOW_AND_NEXT
        else -> throw IllegalArgumentException("Unsupported template: $template")
    }

    fun map(apiModel: ContentRequestApiModel, position: Int = 0): ContentRequest {
        val url = contentRequestUrlApiMapper.map(
            apiModel.area,
            apiModel.function,
            apiModel.parameters
        )
        val template = mapTemplate(apiModel.template)
        // nameUUIDFromBytes builds a name-based UUID, so the same URL always yields the same id,
        // even when the template or size differs.
        return ContentRequest(
            id = UUID.nameUUIDFromBytes(url.toByteArray(Charsets.UTF_8)).toString(),
            position = position,
            label = apiModel.label,
            requestUrl = url,
            template = template,
            layout = null,
            outputType = OutputTypeApiMapper.mapOutType(apiModel.outputType, template),
            size = mapSize(apiModel.size),
            expandRequest = apiModel.expandRequest?.let { map(it) },
            filterRequests = apiModel.filterRequests?.let { map(it) } ?: emptyList(),
            pageLink = null,
            sortRequests = emptyList()
        )
    }

    /**
     * Position is the index in the input list, taken before any item is dropped. For example, if
     * item 1 of three fails, the results carry positions 0 and 2.
     */
    fun map(apiModels: List<ContentRequestApiModel>) = apiModels.mapIndexedNotNull { position, apiModel ->
        try {
            map(apiModel, position)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here, such as from an unsupported template.
            // Any other exception aborts the whole list.
            Timber.d(e)
            null
        }
    }
}
