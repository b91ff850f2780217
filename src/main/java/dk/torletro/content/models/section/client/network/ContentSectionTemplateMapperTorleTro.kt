/*
 * Maps a content request to a display template for the other variant, where the template, not the
 * request, fixes the layout. Row templates use ROW, while standard and channel-page templates use
 * GRID. Page links carry a row count, and some templates depend on the output type.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentRequest.CardLayout.GRID
import dk.torletro.content.models.contentrequest.ContentRequest.CardLayout.ROW
import dk.torletro.content.models.contentrequest.ContentRequest.CardSize.MEDIUM
import dk.torletro.content.models.contentrequest.ContentRequest.Template.*
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.ContentSection.Template.PromoCard
import dk.torletro.content.utils.OutputContentType

class ContentSectionTemplateMapperTorleTro : ContentSectionTemplateMapper {

    /**
     * Makes the same output-type choice as the other mapper: movies get portrait cards, channels
     * get a channel page link, and everything else gets landscape cards.
     */
    private fun outTypeToContentCard(contentRequest: ContentRequest.CardSize, type: OutputContentType, cardLayout: ContentRequest.CardLayout): ContentSection.Template {
        return when (type) {

            OutputContentType.OUT_MOVIES -> ContentSection.Template.ContentCardPortrait(contentRequest, cardLayout)
            OutputContentType.OUT_CHANNELS -> ContentSection.Template.PageLinkChannel(cardLayout)
            else -> ContentSection.Template.ContentCardLandscape(contentRequest, cardLayout)
        }
    }

    override fun mapDisplayTemplate(contentRequest: ContentRequest): ContentSection.Template {

        val type: OutputContentType = contentRequest.outputType
        val size = contentRequest.size

        return when (contentRequest.template) {
            // Example: ONE_ROW with OUT_MOVIES yields a portrait card of the request's size in ROW
            // layout. With OUT_CHANNELS it yields a ROW channel link, and the size is dropped.
            ONE_ROW                -> outTypeToContentCard(size, type, ROW)
            STANDARD               -> outTypeToContentCard(size, type, GRID)
            STANDARD_IMDB          -> ContentSection.Template.ContentCardPortrait(contentRequest.size, GRID, true)
            NOW_AND_NEXT           -> ContentSection.Template.ContentCardLandscape(contentRequest.size, ROW)
            TEASERS                -> PromoCard
            PAGE_LINK_ONE_ROW      -> ContentSection.Template.PageLinkText(1)
            PAGE_LINK_TWO_ROWS     -> ContentSection.Template.PageLinkText(2)
            PAGE_LINK_SHORTCUT     -> ContentSection.Template.ShortcutPageLink(1)
            CHANNELPAGE            -> outTypeToContentCard(size, type, GRID)
            // Ignores the request's size and always uses a medium landscape row.
            CONTINUOUS_PLAY        -> ContentSection.Template.ContentCardLandscape(MEDIUM, ROW)
            CHANNELS               -> ContentSection.Template.PageLinkChannel(GRID)
            // Channels output gets a landscape row of the requested size; every other output type
            // falls back to a promo card.
            ALL                    -> if (type == OutputContentType.OUT_CHANNELS) ContentSection.Template.ContentCardLandscape(size, ROW) else PromoCard
            // Rejected with IllegalArgumentException, unlike the templates below, which throw
            // IllegalStateException.
            RECORDING_ACCOUNT      -> throw IllegalArgumentException("Unsupported template $contentRequest.template")
            HEADER_FILTER,
            TOGGLER,
            PAGE_LINK_ONE_ROW_RECTANGLE_ICON,
            PAGE_LINK_ONE_ROW_ROUND_ICON -> {
                 throw IllegalStateException("Template $contentRequest.template not implemented")
            }

        }
    }
}
