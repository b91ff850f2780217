/*
 * Runs at app start to tag the crash reporter: the device id and package always, and the user id
 * and session id only when someone is logged in.
 */
package unnamed

import android.content.Context
import dk.torletro.base.utils.Hash

/**
 * Hands the logged-in user's id (hashed), the session id and the device id to the crash reporter.
 */
class UserSessionAppStarter(
    private val context: Context,
    private val authService: LoginManager,
    private val mediaSessionHolder: MediaSessionHolder,
    private val userId: String?,
    private val sessionId: String,
) : AppStarter {
    override fun start() {
        val crashReporter = CrashReporter.getInstance()
        crashReporter.setCustomKey("device_id", mediaSessionHolder.getUniqueId())
        crashReporter.setCustomKey("package", context.packageName)
        // Both the login check and a non-null id are needed; a logged-out user or a missing id
        // leaves the user id and the session key unset.
        if (authService.isLoggedIn() && userId != null) {
            // Only the SHA-256 hex of the id reaches the reporter, never the raw id.
            crashReporter.setUserId(Hash.sha256Hex(userId))
            crashReporter.setCustomKey("session_id", sessionId)
        }
    }
}
