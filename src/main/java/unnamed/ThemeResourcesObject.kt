/*
 * Composable counterparts of ThemeResolver. Each call reads LocalContext's theme and converts the
 * value to Compose units. Pixel sizes are turned back into dp or sp through LocalDensity.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat

/** The current theme's attributes (colours, sizes, fonts) read in composables. */
object ThemeResources {
    private fun resolve(context: Context, attr: Int): TypedValue =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }

    @Composable
    fun color(attr: Int): Color = Color(resolve(LocalContext.current, attr).data)

    @Composable
    fun textSize(attr: Int): TextUnit {
        val context = LocalContext.current
        val px = resolve(context, attr).getDimension(context.resources.displayMetrics)
        // The division also removes fontScale, because sp are multiplied by it when drawn. E.g.
        // 42px at density 2.625 and fontScale 1.0 gives 16.sp.
        return with(LocalDensity.current) { (px / density / fontScale).sp }
    }

    @Composable
    fun dimen(attr: Int): Dp {
        val context = LocalContext.current
        val px = resolve(context, attr).getDimension(context.resources.displayMetrics)
        // E.g. 42px at density 2.625 gives 16.dp.
        return (px / LocalDensity.current.density).dp
    }

    /** The attribute's font, or the default family when it has none. */
    @Composable
    fun font(attr: Int): FontFamily {
        val context = LocalContext.current
        val id = resolve(context, attr).resourceId
        // A missing font resource, a failed load and a null font all fall back to
        // FontFamily.Default.
        val typeface = if (id != 0) runCatching { ResourcesCompat.getFont(context, id) }.getOrNull() else null
        return typeface?.let { FontFamily(Typeface(it)) } ?: FontFamily.Default
    }
}
