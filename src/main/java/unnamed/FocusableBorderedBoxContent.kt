/*
 * Renders the channel-sorting settings title as TitleText, unless the composer lets this call be
 * skipped.
 */
package unnamed

import androidx.compose.runtime.Composer
import yiuo.mobile.tv.R

class FocusableBorderedBoxContent : ComposableFunction3<Any?, Any?, Any?, Any?> {

    companion object {
        val INSTANCE = FocusableBorderedBoxContent()
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Arguments arrive untyped: the second is the Composer and the third is the changed value
        // boxed as a Number.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skips only when changed masked by 0x51 is exactly 16 and the composer reports skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TitleText.render(
                CommonUtils.getStringResource(
                    R.string.SettingsChannelSortingTitle,
                    composer,
                ),
                null,
                0,
                composer,
                0,
                6
            )
        }
        return Unit
    }
}
