/*
 * Renders a sticky header as a button. It keeps a click action wrapping onClick across
 * compositions, resolves the backgroundPrimary theme color, builds the button's modifier from the
 * given modifier and that color, and passes StickyHeaderComposables.buttonContent to the button.
 */
package unnamed

import androidx.compose.material.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import yiuo.mobile.tv.R

class StickyHeaderContent(
    val onClick: Function0<Unit>,
    val modifier: Modifier
) : QuadFunction<ItemScope, Int, Composer, Int, Unit> {
    override fun apply(
        stickyItem: ItemScope,
        sticky: Int,
        composer: Composer,
        _recomposeScope: Int
    ) {
        // The first branch is taken only when bit 0x80 of _recomposeScope is set, bits 0x200 and
        // 0x1 are clear, and composer.u() returns true; any other combination runs the full body
        // below.
        if ((_recomposeScope and 0x281) == 128 && composer.u()) {
            composer.z()
        } else {
            composer.O(1745837438)
            val onClick = this.onClick
            val changed = composer.N(onClick)
            var onClickWithPress = composer.g()
            // Reuse the remembered click action unless the callback changed
            if (changed || onClickWithPress == Composer.Empty) {
                // OnClickAction is built with 2 and the current onClick, so a changed callback
                // always gets a fresh wrapper.
                onClickWithPress = OnClickAction(2, onClick)
                composer.H(onClickWithPress)
            }
            composer.G()
            // The color is resolved from the theme attribute every time this branch runs, so a
            // theme change shows up on the next pass.
            val iconColor = ThemeResources.colorResource(
                R.attr.backgroundPrimary,
                composer
            )
            // The remembered action is cast back to Function0 because it is read from the composer
            // untyped; the third argument is false and the six arguments after it are null.
            ButtonKt.a(
                onClickWithPress as Function0<Unit>,
                androidx.compose.foundation.a.b(
                    modifier,
                    iconColor, androidx.compose.ui.graphics.f.a
                ),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                StickyHeaderComposables.buttonContent,
                composer,
                805306368,
                508
            )
        }
    }
}
