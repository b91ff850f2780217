/*
 * Lets a login screen signal its host; success and cancellation default to close, and
 * findLoginContainer climbs parent fragments to the first one implementing this contract.
 */
package unnamed

import androidx.fragment.app.Fragment

/** What a login screen can tell the container that hosts it. */
interface LoginContainerContract {
    fun attachNavigation()

    fun detachNavigation()

    fun onLoginSuccess() = close()

    fun onLoginCancelled() = close()

    /** Takes the login screens away. */
    fun close()
}

/** The nearest parent fragment that is a login container, or null. */
fun Fragment.findLoginContainer(): LoginContainerContract? {
    var parent = parentFragment
    // The fragment itself is never checked, only its ancestors.
    while (parent != null && parent !is LoginContainerContract) parent = parent.parentFragment
    return parent as LoginContainerContract?
}
