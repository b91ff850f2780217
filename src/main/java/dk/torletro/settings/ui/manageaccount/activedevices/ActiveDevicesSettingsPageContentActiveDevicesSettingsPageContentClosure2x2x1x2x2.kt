package dk.torletro.settings.ui.manageaccount.activedevices

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

internal class ActiveDevicesSettingsPageContentActiveDevicesSettingsPageContentClosure2x2x1x2x2(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Let pending layout settle before scrolling back to the top
        yield()
        // Always returns to offset 0, whatever the previous scroll position.
        scrollState.scrollTo(0)
    }
}
