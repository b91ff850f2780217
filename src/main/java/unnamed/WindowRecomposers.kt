/*
 * rememberWindowRecomposer returns the current value of LocalWindowRecomposer or, when that is
 * null, what CommonUtils2 finds from the current view.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

object WindowRecomposers {
    val LocalWindowRecomposer: PlaceholderType<WindowRecomposer?> =
        PlaceholderType(NullResultFunction(), Policies.DEFAULT)

    @Composable
    fun rememberWindowRecomposer(): WindowRecomposer? {
        return LocalWindowRecomposer.current ?: CommonUtils2.findViewTreeOwner(LocalView.current)
    }
}
