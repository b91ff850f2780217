/*
 * A non-null message is shown first, then the session manager logs out; a null message skips the
 * toast.
 */
package unnamed

import android.app.Activity
import dk.torletro.tvuniverse.TVUniverseApplication

/** The older screens' logout: the app's logout (which returns to the start screen), its reason shown as a toast. */
object ActivityLogout {
    @JvmStatic
    fun start(activity: Activity, message: String?) {
        message?.let { ToastHelper.show(activity, it) }
        TVUniverseApplication.instance.sessionManager.logout()
    }
}
