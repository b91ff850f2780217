/*
 * Builds a presenter for a channel page link card. Width, height and spacing come from a card
 * config resolved for the current screen size, and the label is resolved only when a key is given.
 */
package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics

import dk.torletro.content.models.channelpagelink.ChannelPageLink

import yiuo.mobile.tv.R

class ChannelPageLinkCardFactory(resources: Resources) : PresenterFactory(resources) {
    val layoutResId: Int = R.layout.presenter_pagelink_channel

    override fun createPresenter(
        dimensionsPackage: ContentPresenterMapper.ContentPresenterArgs,
        content: ContentItem,
        itemClickedListener: ContentCallback<in ContentItem, kotlin.Unit>?,
        key: ContentPresenterMapper.ContentPresenterKey?
    ): ContentPresenter {
        // Content of any other type throws ClassCastException.
        val channelPageLink = content as ChannelPageLink
        val displayMetrics: DisplayMetrics = dimensionsPackage.displayMetrics
        // Sizes the card from the screen's pixel width and height, so a rotation or window resize
        // changes it.
        val cardConfig =
            cardConfigFactory
                .create(
                    dimensionsPackage.data,
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels
                )
                .resolve()
        // With no key, or when the label resolves to null, the label is "".
        val selectedLabel =
            key?.let { PresenterFactory.resolveLabel(content, it) } ?: ""

        return ChannelPageLinkPresenter(
            selectedLabel,
            layoutResId,
            channelPageLink,
            cardConfig.width,
            cardConfig.height,
            cardConfig.spacing,
            itemClickedListener
        )
    }
}
