/*
 * Lets the older settings log out through the login manager without waiting.
 */
package unnamed

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The older settings' session: its logout is the login manager's (which runs the app's logout). */
class SessionManager(private val loginManager: () -> LoginManager) {
    @OptIn(DelicateCoroutinesApi::class)
    fun logout() {
        // The lambda resolves the login manager only now; GlobalScope keeps the logout running
        // after the caller's screen is gone, and this returns before the logout finishes.
        GlobalScope.launch { loginManager().logout() }
    }
}
