/*
 * Reads the large-portrait card size, its item limit and the width and height paddings from
 * resources, and packs them with the given sort and filter values into a CardConfig whose third
 * flag is always true.
 */
package unnamed

import android.content.res.Resources
import yiuo.mobile.tv.R

class ContentCardSizeProvider(resources: Resources) : BaseFactory(resources) {

    override fun createConfig(sortBy: Int, filterBy: Int): CardConfig {
        // This cast throws ClassCastException if the inherited source is not a Resources instance.
        val res = source as Resources
        val largePortrait = res.getDimensionPixelSize(R.dimen.content_card_portrait_large)
        val largePortraitMaxItems =
            res.getInteger(R.integer.content_card_portrait_large)

        val widthPadding =
            res.getDimensionPixelSize(R.dimen.content_card_width_padding_medium)
         val heightPadding = res.getDimensionPixelSize(R.dimen.content_card_height_padding)

        return CardConfig(
            sortBy,
            filterBy,
            true,
            largePortrait,
            largePortraitMaxItems,
            widthPadding,
            heightPadding
        )
    }
}
