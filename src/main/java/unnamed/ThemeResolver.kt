/*
 * Reads theme attributes through Theme.resolveAttribute with references followed. It returns the
 * whole TypedValue, its raw data, a colour, a drawable or a pixel size. An attribute that doesn't
 * resolve leaves the TypedValue's defaults of 0 in data and resourceId.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

/** Reads values of the current theme's attributes. */
object ThemeResolver {
    fun resolveAttribute(context: Context, attr: Int): TypedValue =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }

    @JvmStatic
    fun resolveAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // A colour literal comes out as ARGB, but a dimension comes out as packed unit data, not
        // pixels.
        return value.data
    }

    /** The theme's touch feedback background (a selectable item's). */
    fun resolveBackground(context: Context): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, resolveAttribute(context, android.R.attr.selectableItemBackground).resourceId)

    /** The page's side margin (the theme's spacingP100), in pixels. */
    fun pageMargin(context: Context): Int =
        resolveAttribute(context, yiuo.mobile.tv.R.attr.spacingP100).getDimension(context.resources.displayMetrics).toInt()

    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // A non-zero resourceId means the attribute led to a colour resource, which the context
        // reads (for a state list, its default colour). Otherwise data holds the colour itself.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}

/** The value of a theme attribute (a colour, a dimension's raw data) of this context's theme. */
fun android.content.Context.resolveThemeInt(attr: Int): Int = ThemeResolver.resolveAttr(this, attr)
