/*
 * Draws a selectable, focus-aware text button. A remembered focus flag, set by the modifier's
 * focus callback, chooses both the container color and the text color, so moving focus recolors
 * the button. Default colors are built from theme tokens once, cached on the color scheme, and
 * overridden wherever a computed color is set.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import yiuo.mobile.tv.R

@Composable
fun ActionButton(
    modifier: androidx.compose.ui.c = androidx.compose.ui.c.a.a,
    labelText: String,
    backgroundColor: Long,
    fontStyle: androidx.compose.ui.text.font.d,
    focusRequester: androidx.compose.ui.focus.f = androidx.compose.ui.focus.f(),
    selected: Boolean = true,
    onClick: () -> Unit
) {
    // Remembered focus flag, written only by the focus lambda below and read when choosing the
    // container and text colors.
    val isFocused = remember { androidx.compose.runtime.q.f(false) }

    // The focus lambda is remembered without keys, so the same instance is reused across
    // recompositions; it copies each focusState.isFocused into isFocused.
    val buttonModifier = androidx.compose.ui.focus.a.a(
        androidx.compose.foundation.layout.n.o(
            androidx.compose.ui.focus.g.a(modifier, focusRequester),
            null,
            3
        ),
        remember { { focusState -> isFocused.value = focusState.isFocused } }
    )
    // Keyed on onClick, so a new lambda replaces the stored one and an unchanged one is reused.
    val onClickAction = remember(onClick) { onClick }

    val border = o00(
        1f,
        SolidColorBrush(
            attrColor(if (selected) R.attr.foregroundPrimary else R.attr.transparent)
        )
    )
    val shape = RoundedShapes.percent(50)
    val defaultButtonValue = ButtonDefaultValues.size
    // Unselected picks alpha8, selected and focused picks foregroundPrimary, and selected without
    // focus picks transparent; e.g. selected=true with isFocused=false gives R.attr.transparent.
    val containerColor = attrColor(
        if (!selected) R.attr.alpha8
        else if (isFocused.value) R.attr.foregroundPrimary
        else R.attr.transparent
    )
    val unsetColor = ColorUtils.unsetColor
    val colorScheme = ColorSchemeAccess.localColorScheme.current as ThemeColorScheme
    var defaultColors = colorScheme.cachedButtonColors
    // Token lookups run only when the scheme has no cachedButtonColors yet; later buttons on the
    // same scheme reuse the stored result.
    if (defaultColors == null) {
        defaultColors = t30(
            ColorSchemeAccess.tokenColor(colorScheme, ButtonColorTokens.containerToken),
            ColorSchemeAccess.tokenColor(colorScheme, ButtonColorTokens.contentToken),
            ColorUtils.withAlpha(
                ColorSchemeAccess.tokenColor(colorScheme, ButtonColorTokens.disabledContainerToken),
                ButtonColorTokens.disabledContainerAlpha
            ),
            ColorUtils.withAlpha(
                ColorSchemeAccess.tokenColor(colorScheme, ButtonColorTokens.disabledContentToken),
                ButtonColorTokens.disabledContentAlpha
            )
        )
        colorScheme.cachedButtonColors = defaultColors
    }
    // 16L marks an unset color, which falls back to the scheme's default
    val colors = t30(
        if (containerColor == 16L) defaultColors.backgroundColor else containerColor,
        if (unsetColor != 16L) unsetColor else defaultColors.contentColor,
        if (unsetColor != 16L) unsetColor else defaultColors.disabledBackgroundColor,
        if (unsetColor == 16L) defaultColors.disabledContentColor else unsetColor
    )
    val contentPadding = ag4(0f, 0f, 0f, 0f)

    androidx.compose.material3.a.b(
        onClickAction,
        buttonModifier,
        selected,
        shape,
        colors,
        null,
        border,
        contentPadding,
        null
    ) {
        // Mirrors the container choice: when focused, the text uses onForegroundPrimary so it
        // differs from the foregroundPrimary fill; unselected uses alpha24.
        val textColor = attrColor(
            if (!selected) R.attr.alpha24
            else if (isFocused.value) R.attr.onForegroundPrimary
            else R.attr.foregroundPrimary
        )
        StyledText(
            text = labelText,
            modifier = PaddingKt.b(
                androidx.compose.ui.c.a.a,
                ag4(20f, 10f, 20f, 10f)
            ),
            textAlign = TextAlignValue(3),
            style = y86(textColor, backgroundColor, fontStyle, 3, 0L, 16744412)
        )
    }
}
