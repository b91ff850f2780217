/*
 * Describes one content section request: which URL to fetch, how to render it, and the output type
 * that picks its client. Nested requests cover expanding, filtering and sorting.
 */
package dk.torletro.content.models.contentrequest

import android.net.Uri
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.models.sorting.SortRequest
import dk.torletro.content.utils.OutputContentType
import java.util.UUID

data class ContentRequest(
    val id: String,
    val position: Int,
    val label: String,
    val requestUrl: String,
    val template: Template,
    val layout: CardLayout?,
    val outputType: OutputContentType,
    val requestType: String? = "",
    val size: CardSize,
    val expandRequest: ContentRequest?,
    val filterRequests: List<ContentRequest>,
    val pageLink: PageLink?,
    val sortRequests: List<SortRequest>
) {
    enum class CardLayout { ROW, GRID }
    enum class CardSize { LARGE, MEDIUM, SMALL }
    enum class Template {
        TEASERS, PAGE_LINK_TWO_ROWS, PAGE_LINK_ONE_ROW, PAGE_LINK_SHORTCUT,
        PAGE_LINK_ONE_ROW_ROUND_ICON, PAGE_LINK_ONE_ROW_RECTANGLE_ICON,
        ONE_ROW, STANDARD, NOW_AND_NEXT, CHANNELPAGE,
        CONTINUOUS_PLAY, CHANNELS, ALL, STANDARD_IMDB, RECORDING_ACCOUNT,
        TOGGLER, HEADER_FILTER
    }

    companion object {
        /**
         * nameUUIDFromBytes gives a name-based UUID, so the same URL always yields the same UUID
         * and equal inputs give equal ids. A null layout adds nothing to the end of the id.
         */
        fun generateId(requestUrl: String, template: Template, size: CardSize, layout: CardLayout?) =
            "${UUID.nameUUIDFromBytes(requestUrl.toByteArray())}${template.name}${size.name}${layout?.name ?: ""}"
    }

    /**
     * copy keeps every other field, including the filter and sort requests, so only the id and the
     * URL change.
     */
    fun asSortRequest(sortRequestUrl: String) = copy(
        id = generateId(sortRequestUrl, template, size, layout),
        requestUrl = sortRequestUrl
    )

    /**
     * A missing parameter returns null, so this is true only when onlyupcoming is exactly "1".
     */
    fun isUpcoming(): Boolean = Uri.parse(requestUrl).getQueryParameter("onlyupcoming") == "1"
}
