/*
 * Defines how pages fetch content: a content request yields an Observable of rows, and a shortcut
 * URL yields its shortcuts. SectionContentApi serves requests through the section client and
 * shortcuts through the navigation repository. ShortcutsResponse then turns those shortcuts into a
 * single shortcut section that takes its id, label and position from the request.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.section.client.ContentSectionApiClient
import dk.torletro.content.models.shortcut.ShortcutContent
import dk.torletro.content.models.shortcut.ShortcutContentAction
import dk.torletro.content.models.shortcut.ShortcutContentType
import dk.torletro.navigation.api.model.Shortcut
import dk.torletro.navigation.api.model.ShortcutAction
import dk.torletro.navigation.api.model.ShortcutType
import io.reactivex.Observable

/** The content a content request answers with, for the pages that load one request (content and filter pages). */
interface ContentApi {
    fun getContent(request: ContentRequest): Observable<ContentResponse>

    /** The shortcuts of a shortcuts section's URL (ShortcutSectionLoader). */
    suspend fun fetch(url: String): ShortcutsResponse
}

/** The rows that answered the request with the given id. */
class ContentResponse(val requestId: String, val content: List<ContentSection>)

/**
 * Loads a request's row from the content service through the section client of its output type,
 * and a page's shortcuts from the navigation service.
 */
class SectionContentApi(
    private val apiClient: ContentSectionApiClient,
    private val navigationRepository: Lazy<NavigationRepository>,
) : ContentApi {
    /**
     * The section client's single result becomes an Observable of one response, holding one
     * section and tagged with the request's id so callers can match answers to requests.
     */
    override fun getContent(request: ContentRequest): Observable<ContentResponse> =
        apiClient.getSection(request).toObservable().map { ContentResponse(request.id, listOf(it)) }

    /**
     * The navigation repository is resolved only on the first shortcut fetch.
     */
    override suspend fun fetch(url: String): ShortcutsResponse = ShortcutsResponse(navigationRepository.value.getShortcuts(url))
}

/** A page's shortcuts, as the navigation service lists them. */
class ShortcutsResponse(private val shortcuts: List<Shortcut>) {
    /** Each shortcut as a content item; a missing guid gives an empty id, actions without a counterpart none. */
    fun toContentSection(request: ContentRequest): ContentSection {
        // Only the channel shop and channel page actions carry over; every other action maps to
        // null.
        val content = shortcuts.map { shortcut ->
            val action = when (shortcut.shortcutAction) {
                ShortcutAction.ACTION_CHANNEL_SHOP -> ShortcutContentAction.ACTION_CHANNEL_SHOP
                ShortcutAction.ACTION_CHANNEL_PAGE -> ShortcutContentAction.ACTION_CHANNEL_PAGE
                else -> null
            }
            // List and event types map one to one, and a missing type stays null.
            val type = when (shortcut.type) {
                ShortcutType.LIST -> ShortcutContentType.LIST
                ShortcutType.EVENT -> ShortcutContentType.EVENT
                null -> null
            }
            // A null guid gives an empty id; the last field is always empty.
            ShortcutContent(shortcut.guid ?: "", shortcut.title, action, type, shortcut.iconUrl, "")
        }
        // The total count is the number of shortcuts, and the section's id, label and position
        // come from the request.
        return ContentSection(
            request.id, request.label, "", request.position, ContentSection.Template.ShortcutPageLink(1),
            content, shortcuts.size, 0L, null, null, emptyList(), null,
        )
    }
}
