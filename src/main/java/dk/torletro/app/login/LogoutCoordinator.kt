package dk.torletro.app.login

import dk.torletro.auth.logout.LogoutUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.scope.Scope

import unnamed.LogoutHandler

/**
 * Logs out through [LogoutUseCase]; the use case is resolved on the main thread and run on IO.
 */
public class LogoutCoordinator(
    val scope: Scope,
) : LogoutHandler {

    /**
     * The use case is resolved on the Main dispatcher, then logout runs on IO, so the caller's
     * dispatcher does not matter.
     */
    override suspend fun onLogout(isAutomaticLogout: Boolean) {
        val logoutUseCase = withContext(Dispatchers.Main) {
            scope.get<LogoutUseCase>()
        }
        withContext(Dispatchers.IO) {
            logoutUseCase.execute(isAutomaticLogout)
        }
    }
}
