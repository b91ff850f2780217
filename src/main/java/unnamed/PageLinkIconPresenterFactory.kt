package unnamed

import android.content.res.Resources
import dk.torletro.navigation.ui.pagelink.PageLinkIconPresenter

/**
 * Builds a PageLinkIconPresenter sized from the current display and the layout type given to the
 * factory.
 */
class PageLinkIconPresenterFactory(
    resources: Resources,
    val layoutType: PageLinkIconPresenter.LayoutType
) :
    PresenterFactory(resources) {

    /**
     * A null listener is replaced by a no-op, because the presenter needs a non-null callback.
     */
    override fun createPresenter(
        dimensionsPackage: ContentPresenterMapper.ContentPresenterArgs,
        content: ContentItem,
        listener: ((ContentItem) -> Unit)?,
        key: ContentPresenterMapper.ContentPresenterKey?
    ): ContentPresenter {
        val displayMetrics = dimensionsPackage.displayMetrics
        // The size config depends on both the requested dimensions and the display's width and
        // height in pixels.
        val config = presenterFactory.forDimensions(dimensionsPackage.dimensions, displayMetrics.widthPixels, displayMetrics.heightPixels).config()
        // Passes 0 as the fixed second presenter argument.
        return PageLinkIconPresenter(content.id, 0, config.size, content, listener ?: {}, layoutType)
    }
}
