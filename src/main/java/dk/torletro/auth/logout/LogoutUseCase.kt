/*
 * Declares the suspending logout step, whose outcome is a Result, and the exception type under
 * which automatic logouts are recorded.
 */
package dk.torletro.auth.logout

/**
 * Ends the session on the device (TvUniverseLogoutUseCase); LogoutCoordinator runs it once per
 * login, on a manual or an automatic logout.
 */
interface LogoutUseCase {
    suspend fun execute(automatic: Boolean): Result<Unit>

    /** Reported for automatic logouts, with the logout event's properties as its message. */
    class LogoutRecordException(message: String) : Exception(message)
}
