/*
 * Builds icon presenters for page-link content. It casts the item to PageLink, picks a drawable
 * from its icon key and sizes the card from the template and screen metrics. The click handler and
 * the layout type are passed through unchanged.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.navigation.ui.pagelink.PageLinkIconPresenter
import yiuo.mobile.tv.R

class PageLinkIconPresenterFactory2(
    resources: Resources,
    private val layoutType: PageLinkIconPresenter.LayoutType
) : PresenterFactory(resources) {
    override fun createPresenter(
        dimensionsPackage: ContentIdSource,
        content: ContentItem,
        onClick: Function1<ContentItem, Unit>,
        key: IdParts
    ): ContentPresenter {
        // Throws ClassCastException for content that is not a PageLink.
        return PageLinkIconPresenter(
            (content as PageLink).id,
            when (content.iconKey) {
                "livetv" -> R.drawable.ic_content_live_tv
                "series" -> R.drawable.ic_series
                "sport" -> R.drawable.ic_sport
                "guide" -> R.drawable.ic_tv_guide
                "movies" -> R.drawable.ic_movies
                "channels" -> R.drawable.ic_channels
                "parental" -> R.drawable.ic_parental
                else -> R.drawable.ic_tv
            },
            presenterFactory.create(
                dimensionsPackage.template,
                dimensionsPackage.metrics.widthPixels,
                dimensionsPackage.metrics.heightPixels
            ).build().size,
            content,
            onClick,
            layoutType
        )
    }
}
