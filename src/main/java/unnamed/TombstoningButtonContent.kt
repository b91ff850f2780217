/*
 * Composable body of the tombstoning action button, reached only through the shared companion
 * instance. It reads the label string and the theme's text size, medium font and primary
 * foreground colour, builds a text style from them and draws the label with a padding of 6 on
 * every side.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import yiuo.mobile.tv.R

/** Content of the tombstoning action button: its padded label text. */
class TombstoningButtonContent private constructor() : ComposableFunction3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(p1: ButtonScope, p2: Composer, p3: Int) {
        // The body runs unless the flags in p3 report no change and the composer is skipping; in
        // that case the composer jumps to the group's end.
        if (((p3 and 81) != 16) || !(p2.skipping)) {
            val text = CommonUtils.getStringResource(R.string.TombstoningActionButton, p2)
            val float = ThemeResources.spDimensionResource(R.attr.textSizeP2, p2)
            val fontResource = ThemeResources.fontResource(R.attr.fontMedium, p2)
            val color = ThemeResources.colorResource(R.attr.foregroundPrimary, p2)
            val buttonTextStyle = ButtonTextStyle(color, float, fontResource, 3, 0L, 16744412)
            Text(text, Modifier.Companion.padding(PaddingInsets(6.0f, 6.0f, 6.0f, 6.0f)), 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, buttonTextStyle, p2, 0, 0, 65020)
            return
        }
        p2.skipToGroupEnd()
    }

    companion object {
        @JvmStatic
        val instance: TombstoningButtonContent = TombstoningButtonContent()
    }
}
