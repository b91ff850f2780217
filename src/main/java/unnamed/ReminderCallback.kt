/*
 * Reports one fired reminder's outcome: an Intent on success, or the Throwable on failure.
 */
package unnamed

import android.content.Intent

/** Where a fired reminder goes once its program is loaded: the intent that opens the program, or the failure. */
interface ReminderCallback {
    fun onAction(intent: Intent)

    fun onFailure(e: Throwable)
}
