package unnamed

import kotlin.Unit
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

/**
 * The content repository of the content pages: each section is fetched from the backend through
 * the section client of its request; a shortcuts section is the page's shortcuts of the navigation
 * service. Nothing reports per-request changes, so a section is loaded again only when its page
 * reloads.
 */
class SectionRepository(
    private val apiClient: ContentSectionApiClient,
    private val navigationRepository: NavigationRepository,
) : ContentRepository {
    override fun loadSection(request: ContentRequest): Observable<ContentSection> =
        if (request.template == ContentRequest.Template.PAGE_LINK_SHORTCUT) {
            kotlinx.coroutines.rx2.rxSingle { navigationRepository.getShortcuts(request.requestUrl) }
                .map { shortcuts -> shortcutSection(request, shortcuts) }
                .toObservable()
        } else {
            apiClient.getSection(request).toObservable()
        }

    /** Each shortcut as a content item; a missing guid gives an empty id, actions without a counterpart none. */
    private fun shortcutSection(request: ContentRequest, shortcuts: List<Shortcut>): ContentSection {
        val content = shortcuts.map { shortcut ->
            val action = when (shortcut.shortcutAction) {
                ShortcutAction.ACTION_CHANNEL_SHOP -> ShortcutContentAction.ACTION_CHANNEL_SHOP
                ShortcutAction.ACTION_CHANNEL_PAGE -> ShortcutContentAction.ACTION_CHANNEL_PAGE
                else -> null
            }
            val type = when (shortcut.type) {
                ShortcutType.LIST -> ShortcutContentType.LIST
                ShortcutType.EVENT -> ShortcutContentType.EVENT
                null -> null
            }
            ShortcutContent(shortcut.guid ?: "", shortcut.title, action, type, shortcut.iconUrl, "")
        }
        return ContentSection(
            request.id, request.label, "", request.position, ContentSection.Template.ShortcutPageLink(1),
            content, shortcuts.size, 0L, null, null, emptyList(), null,
        )
    }

    override fun observeUpdates(request: ContentRequest): Observable<Any> = Observable.never()
}
