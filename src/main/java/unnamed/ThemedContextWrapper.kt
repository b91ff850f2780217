/*
 * A ContextThemeWrapper that adds resolveColor, reading colours from its own applied theme.
 */
package unnamed

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

class ThemedContextWrapper(base: Context, themeRes: Int) : ContextThemeWrapper(base, themeRes) {
    fun resolveColor(attr: Int): Int = ThemeResolver.resolveColor(this, attr)
}
