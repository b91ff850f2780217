package unnamed

import android.content.Context
import android.util.TypedValue

/**
 * Reads a colour attribute of the context's theme.
 */
object ThemeResolver {
    @JvmStatic
    fun resolveAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
