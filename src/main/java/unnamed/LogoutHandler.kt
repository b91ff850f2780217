/*
 * Suspending callback run when a session ends, told whether the logout was automatic.
 */
package unnamed

/**
 * What the app does when the session ends (LogoutCoordinator); LoginManagerImpl calls it once per
 * login, on a manual or an automatic logout.
 */
interface LogoutHandler {
    suspend fun onLogout(isAutomaticLogout: Boolean)
}
