/*
 * Handles the system's answer to the permission request: when granted, it shows a long toast with
 * the reminder-created title; when denied, it does nothing.
 */
package unnamed

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import dk.torletro.synopsis.SynopsisFragment
import yiuo.mobile.tv.R

/** The notification permission asked for a new reminder: once granted, the reminder is confirmed. */
class PermissionResultHandler(val id: Int, private val fragment: SynopsisFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) Toast.makeText(fragment.context, R.string.SynopsisReminderCreatedTitle, Toast.LENGTH_LONG).show()
    }
}
