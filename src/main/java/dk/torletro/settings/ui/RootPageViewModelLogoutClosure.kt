/*
 * Suspend function object that records a logout event through the view model, then ends the
 * session.
 */
package dk.torletro.settings.ui

import kotlinx.coroutines.CoroutineScope
import unnamed.LogoutEvent

internal class RootPageViewModelLogoutClosure(
    private val model: RootPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.eventDispatcher.track(LogoutEvent)
        model.sessionManager.logout()
    }
}
