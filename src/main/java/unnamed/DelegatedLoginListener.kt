/*
 * Adds to LoginListener the callbacks one delegated login makes: started, the URL to open with its
 * redirect check, then success or failure.
 */
package unnamed

import android.net.Uri

/**
 * Progress of the delegated (browser) login. [openAuthorization] hands over the authorize URL and
 * the check that a redirect must pass to finish the login.
 */
interface DelegatedLoginListener : LoginListener {
    fun onLoginStarted()
    fun openAuthorization(url: String, successExpression: (Uri) -> Boolean)
    fun onLoginSucceeded()
    fun onLoginFailed(throwable: Throwable)
}
