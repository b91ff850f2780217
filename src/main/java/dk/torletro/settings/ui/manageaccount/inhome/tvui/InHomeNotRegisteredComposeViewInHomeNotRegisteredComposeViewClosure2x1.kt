package dk.torletro.settings.ui.manageaccount.inhome.tvui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Effect block that moves focus to the first focusable element of the screen. */
internal class InHomeNotRegisteredComposeViewInHomeNotRegisteredComposeViewClosure2x1(
    private val firstFocusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; focus is requested once when the effect starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        firstFocusRequester.requestFocus()
    }
}
