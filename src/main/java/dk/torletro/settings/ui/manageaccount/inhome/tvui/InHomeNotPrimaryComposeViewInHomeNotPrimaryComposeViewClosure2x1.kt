package dk.torletro.settings.ui.manageaccount.inhome.tvui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Effect block that moves focus to the first focusable element of the screen. */
internal class InHomeNotPrimaryComposeViewInHomeNotPrimaryComposeViewClosure2x1(
    private val firstFocusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the block only asks for focus when it is launched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        firstFocusRequester.requestFocus()
    }
}
