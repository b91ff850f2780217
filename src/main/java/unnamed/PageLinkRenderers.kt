/*
 * Groups the renderers and icon presenter factories for page links, all built from the same
 * resources, together with their styles.
 */
package unnamed

import android.content.res.Resources

import dk.torletro.navigation.ui.pagelink.PageLinkIconPresenter

class PageLinkRenderers(
    resources: Resources,
    val styles: PageLinkStyles
) {
    val defaultIcons = PageLinkTextRenderer(resources)
    val seriesIcons = PageLinkHeaderRenderer(resources)
    val textIcons = PageLinkBadgeRenderer(resources)
    /**
     * The two icon factories differ only in their layout type.
     */
    val roundIcons = PageLinkIconPresenterFactory(resources, PageLinkIconPresenter.LayoutType.ROUND)
    val rectangleIcons = PageLinkIconPresenterFactory(resources, PageLinkIconPresenter.LayoutType.RECTANGLE)
}
