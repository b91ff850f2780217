/*
 * Describes the kinds of screen load that the loaders accept, as a sealed hierarchy so that
 * when-expressions over it can list every case.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.utils.OutputContentType

sealed class Request {

    object Empty : Request()

    data class PageLink(
        val contentId: String,
        val contentType: OutputContentType
    ) : Request()

    data class ExpandedNpvr(
        val npvrScreen: NpvrScreen,
        val sectionTitle: String
    ) : Request()

    data class Id(
        val sectionId: String,
        val delayContentSectionsCount: Int,
        val delayDurationMs: Long = 2400
    ) : Request()

    data class Content(
        val contentRequest: ContentRequest
    ) : Request()

    /**
     * selectedFilter is the request that gets fetched, while filterRequests travels alongside it.
     */
    data class Filter(
        val selectedFilter: ContentRequest,
        val filterRequests: List<ContentRequest>
    ) : Request()

    data class Reminders(val sectionTitle: String) : Request()

    enum class NpvrScreen {
        ALL,
        SCHEDULED,
        LATEST
    }
}
