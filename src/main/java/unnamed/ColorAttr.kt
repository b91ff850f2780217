/*
 * Resolves theme attributes in the current Compose context to a colour or to a text size.
 */
package unnamed

import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The colour a theme attribute resolves to in the current context. */
@Composable
fun colorAttr(attr: Int): Color = attrColor(attr)

/** The text size (a dimension attribute of the theme) in sp. */
@Composable
fun textSizeAttr(attr: Int): TextUnit {
    val context = LocalContext.current
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    val px = value.getDimension(context.resources.displayMetrics)
    // getDimension gives pixels, and dividing by scaledDensity turns them into sp: a 16dp
    // attribute at density 2 and font scale 1.25 gives 32 px, then 32 / 2.5 = 12.8 sp.
    return (px / context.resources.displayMetrics.scaledDensity).sp
}
