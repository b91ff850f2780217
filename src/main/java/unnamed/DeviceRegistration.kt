/*
 * Deletes the push token on sign-out, first checking for an initialized Firebase app because
 * FirebaseMessaging.getInstance needs one.
 */
package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The device's push registration; on logout its Firebase messaging token is deleted, so no more
 * notifications reach the signed-out device. Without a Firebase app in the process there is none.
 */
class DeviceRegistration(private val context: Context) {
    fun unRegister() {
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            // deleteToken returns a Task that is not awaited, so unRegister returns before the
            // deletion completes.
            FirebaseMessaging.getInstance().deleteToken()
        }
    }
}
