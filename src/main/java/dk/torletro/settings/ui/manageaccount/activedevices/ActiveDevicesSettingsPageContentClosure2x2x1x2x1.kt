package dk.torletro.settings.ui.manageaccount.activedevices

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import unnamed.awaitNextFrame

/**
 * Waits for the next frame so the scroll range is up to date, then scrolls to the end.
 */
internal class ActiveDevicesSettingsPageContentClosure2x2x1x2x1(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // maxValue may still hold the old range until layout has run, so scrolling before the next
        // frame could stop short of the new end.
        awaitNextFrame()
        // Animates to the bottom of the range as it stands after that frame.
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
