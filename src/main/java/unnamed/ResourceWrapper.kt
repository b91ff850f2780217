/*
 * Maps a content section template to a card configuration built for the parent card's width and
 * height. Each factory is created once from the resources and then reused. create picks a factory
 * by template type, and for portrait and landscape cards also by layout and size, then calls
 * build. Unhandled template types throw IllegalArgumentException.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.content.models.contentrequest.ContentRequest.CardLayout
import dk.torletro.content.models.contentrequest.ContentRequest.CardSize
import dk.torletro.content.models.contentsection.ContentSection

class ResourceWrapper(res: Resources) {

    private val channelConfig = LandscapeCardLayoutFactory(res)
    private val landscapeConfig = LandscapeRowCardFactory(res)
    private val promoConfig = LandscapeGridCardFactory(res)
    private val smallRowConfig = PortraitSmallCardFactory(res)
    private val mediumRowConfig = PortraitMediumCardFactory(res)
    private val quotaBannerConfig = PortraitLargeCardFactory(res)
    private val gridConfig = PortraitGridCardFactory(res)
    private val textLinkConfig = PageLinkStyleFactory(res)
    private val roundIconConfig = RoundIconCardFactory(res)

    fun create(
        template: ContentSection.Template, parentCardWidth: Int, parentCardHeight: Int
    ): CardConfig {
        // Several templates share a factory; for example, PageLinkRectangleIcon uses the medium
        // portrait row factory and NpvrQuotaBanner uses the large portrait one.
        val config = when (template) {
            is ContentSection.Template.ContentCardPortrait -> {
                // Portrait rows map small, medium and large to separate factories, with large
                // shared with the quota banner; portrait grids use the grid factory.
                when (template.layout) {
                    CardLayout.ROW -> {
                        when (template.size) {
                            CardSize.SMALL -> smallRowConfig
                            CardSize.MEDIUM -> mediumRowConfig
                            CardSize.LARGE -> quotaBannerConfig
                        }
                    }
                    CardLayout.GRID -> gridConfig
                }
            }
            is ContentSection.Template.ContentCardLandscape -> configFor(template.size, template.layout)
            is ContentSection.Template.EmptyListCard -> configFor(template.size, CardLayout.ROW)
            is ContentSection.Template.PageLinkRoundIcon -> roundIconConfig
            is ContentSection.Template.PageLinkText -> textLinkConfig
            is ContentSection.Template.ShortcutPageLink -> textLinkConfig
            is ContentSection.Template.PageLinkRectangleIcon -> mediumRowConfig
            is ContentSection.Template.PageLinkChannel -> channelConfig
            is ContentSection.Template.NpvrQuotaBanner -> quotaBannerConfig
            is ContentSection.Template.PromoCard -> promoConfig
            else -> throw IllegalArgumentException(
                "The CardConfigFactory does not handle ${template::class.java.simpleName} templates"
            )
        }

        return config.build(parentCardWidth, parentCardHeight)
    }

    /**
     * Small and medium rows share one factory, large rows use the channel factory, and any grid
     * uses the promo factory. Empty-list cards always pass ROW, so an empty LARGE card gets the
     * channel factory.
     */
    private fun configFor(size: CardSize, layout: CardLayout): BaseFactory {
        return when (layout) {
            CardLayout.ROW -> {
                when (size) {
                    CardSize.SMALL -> landscapeConfig
                    CardSize.MEDIUM -> landscapeConfig
                    CardSize.LARGE -> channelConfig
                }
            }
            CardLayout.GRID -> promoConfig
        }
    }
}
