/*
 * Collects composable lookups of theme attributes under the many names the settings pages use.
 * Each takes an attribute id and hands it to ThemeResources, so several names lead to the same
 * lookup. The file also answers whether the device is a TV, and offers composition locals through
 * which a page reports scrolling to its screen.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Theme attributes in the settings pages' names (see [ThemeResources]). */
@Composable
fun colorAttributeResource(attr: Int): Color = ThemeResources.color(attr)

@Composable
fun colorAttribute(attr: Int): Color = ThemeResources.color(attr)

@Composable
fun dpAttributeResource(attr: Int): Dp = ThemeResources.dimen(attr)

@Composable
fun dimensionAttribute(attr: Int): Dp = ThemeResources.dimen(attr)

@Composable
fun textUnitAttributeResource(attr: Int): TextUnit = ThemeResources.textSize(attr)

@Composable
fun fontFamilyAttributeResource(attr: Int): FontFamily = ThemeResources.font(attr)

@Composable
fun colorFromAttr(attr: Int): Color = ThemeResources.color(attr)

@Composable
fun textSizeFromAttr(attr: Int): TextUnit = ThemeResources.textSize(attr)

@Composable
fun fontFamilyFromAttr(attr: Int): FontFamily = ThemeResources.font(attr)

@Composable
fun fontAttr(attr: Int): FontFamily = ThemeResources.font(attr)

@Composable
fun dimensionAttr(attr: Int): Dp = ThemeResources.dimen(attr)

@Composable
fun localizedString(id: Int): String = stringResource(id)

/**
 * Takes an attribute id and returns ThemeResources.dimen for it, the same as dimensionAttr.
 */
@Composable
fun dpToComposeSize(attr: Int): Dp = ThemeResources.dimen(attr)

/**
 * Takes an attribute id, not a dp value, and returns its text size from ThemeResources.
 */
@Composable
fun dpToSpSize(attr: Int): TextUnit = ThemeResources.textSize(attr)

@Composable
fun integerToFontFamily(attr: Int): FontFamily = ThemeResources.font(attr)

@Composable
fun colorToComposeColor(attr: Int): Color = ThemeResources.color(attr)

/** Whether the app runs on a television (leanback) device. */
@Composable
fun isTvDevice(): Boolean {
    // The safe cast yields null without a UiModeManager, and null never equals the television
    // mode, so the answer is then false.
    val uiModeManager = LocalContext.current.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

/** Lets a settings page tell the screen whether it is scrolled away from the top. */
val LocalSettingsPageCanScrollAction = compositionLocalOf<(Boolean) -> kotlin.Unit> { {} }

/**
 * Defaults to a no-op like LocalSettingsPageCanScrollAction, so a page composed without a provider
 * reports to nothing.
 */
val LocalScrollTrigger = compositionLocalOf<(Boolean) -> kotlin.Unit> { {} }

/** Suspends until the next frame has been drawn. */
suspend fun awaitNextFrame() {
    // Needs a MonotonicFrameClock in the coroutine context, as LaunchedEffect provides; without
    // one withFrameNanos throws.
    withFrameNanos { }
}
