/*
 * Models one section of a content page: its id, title, position, the items it shows and the
 * template that sets how those items are drawn. Templates form a closed set of card, banner and
 * page-link variants. Variants that carry a card size or layout expose it through WithSize or
 * WithLayout, so callers can read it without matching each variant. The nested interfaces extend
 * ContentItem for reminder listings.
 */
package dk.torletro.content.models.contentsection

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.models.sorting.SortRequest
import unnamed.ContentItem

/**
 * totalContentCount is stored apart from content and is not checked against content.size;
 * expandRequest, pageLink and selectedSortRequest default to null and sortRequests to an empty
 * list.
 */
data class ContentSection(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val position: Int,
    val template: Template,
    val content: List<ContentItem>,
    val totalContentCount: Int,
    val expirationDate: Long,
    val expandRequest: ContentRequest? = null,
    val pageLink: PageLink? = null,
    val sortRequests: List<SortRequest> = emptyList(),
    val selectedSortRequest: String? = null
) {
    /**
     * Because Template is sealed, every exhaustive when over it must gain a branch whenever a
     * variant is added here.
     */
    sealed class Template {
        data class ContentCardPortrait(
            override val size: ContentRequest.CardSize,
            override val layout: ContentRequest.CardLayout,
            val showRating: Boolean = false
        ) : Template(), WithSize, WithLayout

        data class ContentCardLandscape(
            override val size: ContentRequest.CardSize,
            override val layout: ContentRequest.CardLayout
        ) : Template(), WithSize, WithLayout

        object HeaderFilter : Template()
        object PromoCard : Template()
        object Toggler : Template()
        object NpvrQuotaBanner : Template()

        data class PageLinkText(
            val rowCount: Int = 1
        ) : Template()

        data class PageLinkChannel(override val layout: ContentRequest.CardLayout) : Template(),
            WithLayout

        data class ShortcutPageLink(
            val rowCount: Int = 1
        ) : Template()

        data class EmptySubPageCard(val titleRes: Int, val subtitleRes: Int) :
            Template()

        data class EmptyListCard(override val size: ContentRequest.CardSize) : Template(),
            WithSize

        data class EmptyPageCard(val url: String) : Template()

        object PageLinkRoundIcon : Template()
        object PageLinkRectangleIcon : Template()

        /**
         * ContentCardPortrait, ContentCardLandscape and EmptyListCard implement this, so a
         * WithSize check reads size from any of them.
         */
        interface WithSize {
            val size: ContentRequest.CardSize
        }

        /**
         * ContentCardPortrait, ContentCardLandscape and PageLinkChannel implement this.
         */
        interface WithLayout {
            val layout: ContentRequest.CardLayout
        }
    }

    /** An item of the reminders screen for a binge-watch: listed once it has a scheduled start. */
    interface BingeWatchSection : ContentItem {
        val describes: Describes?

        interface Describes {
            val scheduledStart: String?
        }
    }

    /** The items of the reminders screen. */
    interface SectionReminders {
        interface Section {
            /** A reminder of a program on a channel. */
            interface LiveSection : ContentItem
        }
    }
}
