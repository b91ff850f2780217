package unnamed

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/** The context of the details page's views: the app's context in the synopsis theme. */
typealias ThemedContext = ThemedContextWrapper

class ThemedContextWrapper(base: Context, themeRes: Int) : ContextThemeWrapper(base, themeRes) {
    fun resolveColor(attr: Int): Int = ThemeResolver.resolveColor(this, attr)
}
