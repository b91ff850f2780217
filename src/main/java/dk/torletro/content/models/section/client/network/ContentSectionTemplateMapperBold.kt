/*
 * Maps a content request to a display template for one variant, taking card size and layout
 * straight from the request. Card-based templates need the request to carry a layout. Icon
 * page-link, filter, toggler and promo templates ignore it, and templates with no mapping throw
 * instead of returning.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentRequest.Template
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.utils.OutputContentType

class ContentSectionTemplateMapperBold : ContentSectionTemplateMapper{

    /**
     * Picks the card shape from the output type: movies get portrait cards, channels get a channel
     * page link that drops the size, and every other type gets landscape cards.
     */
    private fun outTypeToCard(contentRequest: ContentRequest.CardSize, type: OutputContentType, cardLayout: ContentRequest.CardLayout): ContentSection.Template {
        return when (type) {

            OutputContentType.OUT_MOVIES -> ContentSection.Template.ContentCardPortrait(contentRequest, cardLayout)
            OutputContentType.OUT_CHANNELS -> ContentSection.Template.PageLinkChannel(cardLayout)
            else -> ContentSection.Template.ContentCardLandscape(contentRequest, cardLayout)
        }
    }

    override fun mapDisplayTemplate(contentRequest: ContentRequest): ContentSection.Template {

        val outType: OutputContentType = contentRequest.outputType
        val size = contentRequest.size
        // Nullable here; each card branch below calls checkNotNull, which throws
        // IllegalStateException when a card template arrives without a layout.
        val cardLayout: ContentRequest.CardLayout? = contentRequest.layout

        return when (contentRequest.template) {
            Template.ONE_ROW,
            Template.STANDARD          -> outTypeToCard(size, outType, checkNotNull(cardLayout))
            // Only this template passes the extra true; the regular portrait path in outTypeToCard
            // leaves it out.
            Template.STANDARD_IMDB     -> ContentSection.Template.ContentCardPortrait(contentRequest.size, checkNotNull(cardLayout), true)
            Template.NOW_AND_NEXT      -> ContentSection.Template.ContentCardLandscape(contentRequest.size, checkNotNull(cardLayout))
            Template.TEASERS           -> ContentSection.Template.PromoCard
            Template.PAGE_LINK_ONE_ROW_RECTANGLE_ICON -> ContentSection.Template.PageLinkRectangleIcon
            Template.PAGE_LINK_ONE_ROW_ROUND_ICON     -> ContentSection.Template.PageLinkRoundIcon
            Template.HEADER_FILTER     -> ContentSection.Template.HeaderFilter
            Template.TOGGLER           -> ContentSection.Template.Toggler
            // These templates throw IllegalStateException. Because the when has no else branch, a
            // newly added template must be given a branch before this compiles.
            Template.PAGE_LINK_TWO_ROWS,
            Template.PAGE_LINK_ONE_ROW,
            Template.PAGE_LINK_SHORTCUT,
            Template.CONTINUOUS_PLAY,
            Template.CHANNELS,
            Template.ALL,
            Template.CHANNELPAGE,
            Template.RECORDING_ACCOUNT -> throw IllegalStateException("Template $contentRequest.template not implemented")
        }
    }

}
