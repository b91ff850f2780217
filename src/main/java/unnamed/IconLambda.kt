/*
 * Draws the icon named by iconInfo. The icon is loaded as a remembered vector, tinted with the
 * theme's foregroundPrimary color and sized from 32f, and iconInfo.contentDescription is passed
 * along with it.
 */
package unnamed

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import yiuo.mobile.tv.R

class IconLambda(val iconInfo: IconInfo) : Function2Result<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Skips only when changed masked by 0xb is exactly 2 and the composer reports skipping;
        // otherwise the icon is composed again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val iconInfo = this.iconInfo
            val icon = VectorImageLoader.rememberVector(iconInfo.iconRes, composer)
            val tint = ThemeResources.colorResource(R.attr.foregroundPrimary, composer)
            val modifier = androidx.compose.foundation.layout.n.g(Modifier, 32f)
            IconKt.a(icon, iconInfo.contentDescription, modifier, tint, composer, 384, 0)
        }
        return Unit
    }
}
