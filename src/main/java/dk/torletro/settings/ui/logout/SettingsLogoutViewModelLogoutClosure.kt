package dk.torletro.settings.ui.logout

import kotlinx.coroutines.CoroutineScope
import unnamed.LogoutEvent

/**
 * Runs as a coroutine block; the scope parameter is not used.
 */
class SettingsLogoutViewModelLogoutClosure(
    private val model: SettingsLogoutViewModel
) : suspend (CoroutineScope) -> Unit {
    // Reports the logout event, then signs the user out
    override suspend fun invoke(scope: CoroutineScope) {
        // The event is sent before logout, so it is recorded even if logout changes the session
        // state.
        model.analytics.track(LogoutEvent)
        model.logoutUseCase.logout()
    }
}
