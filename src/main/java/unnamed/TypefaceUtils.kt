/*
 * Picks a typeface for the older screens by resolving a font attribute from the current theme.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import yiuo.mobile.tv.R

/** The older screens' fonts by file name: the theme's medium font for a medium one, else its regular font. */
object TypefaceUtils {
    @JvmStatic
    fun getTypeface(context: Context, name: String): Typeface {
        // The match ignores case, so a name such as Roboto-Medium picks the medium attribute.
        val attr = if (name.contains("medium", ignoreCase = true)) R.attr.fontMedium else R.attr.fontRegular
        val font = ThemeResolver.resolveAttribute(context, attr).resourceId
        // A resource id of 0 means the theme sets no font; that case and any failure to load the
        // font both end in the system default typeface.
        return (if (font != 0) runCatching { ResourcesCompat.getFont(context, font) }.getOrNull() else null) ?: Typeface.DEFAULT
    }
}
