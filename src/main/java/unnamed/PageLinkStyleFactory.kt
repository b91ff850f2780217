/*
 * Builds a PageLinkStyle for a given width and height, filling the remaining values from dimension
 * and integer resources.
 */
package unnamed

import android.content.res.Resources
import yiuo.mobile.tv.R

class PageLinkStyleFactory(res: Resources) : BaseFactory(res) {
    override fun createPageLinkStyle2(width: Int, height: Int) = with(res as Resources) {
        // The same padding-width dimension is passed for both padding arguments, and the last
        // argument is the fixed value 16 * 4 = 64.
        PageLinkStyle(
            width,
            height,
            getDimensionPixelSize(R.dimen.card_pagelink),
            getInteger(R.integer.card_pagelink),
            getDimensionPixelSize(R.dimen.card_pagelink_padding_width),
            getDimensionPixelSize(R.dimen.card_pagelink_padding_width),
            16 * 4
        )
    }
}
