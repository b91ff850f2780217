/*
 * Shifts each page's overlay against its position by half the page width per unit and fades it
 * quickly. At position 0.1 it moves by -0.05 of the width and its alpha is 0.4.
 */
package unnamed

import android.view.View
import androidx.viewpager.widget.ViewPager
import yiuo.mobile.tv.R
import kotlin.math.abs

class OverlayPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val overlay = view.findViewById<View>(R.id.overlay)
        overlay.translationX = -position * (view.width / 2f)
        overlay.alpha = 1f - abs(position) * 6f
    }
}
