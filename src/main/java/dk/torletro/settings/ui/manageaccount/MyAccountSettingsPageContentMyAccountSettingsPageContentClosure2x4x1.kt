package dk.torletro.settings.ui.manageaccount

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

internal class MyAccountSettingsPageContentMyAccountSettingsPageContentClosure2x4x1(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    // Yields once, then scrolls to the bottom of the page
    override suspend fun invoke(scope: CoroutineScope) {
        // Lets the focus change and any pending layout finish before reading maxValue.
        yield()
        // maxValue is read after the yield, so it matches the current content height.
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
