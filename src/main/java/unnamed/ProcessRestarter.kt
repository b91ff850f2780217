/*
 * Restarts the process through ProcessPhoenix with one method. It picks the overload that takes an
 * intent when one is given and the plain overload when the intent is null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix

/** Restarts the app's process (so a new environment takes effect), starting [intent] or the launcher. */
class ProcessRestarter(private val context: Context) {
    fun restartProcess(intent: Intent?) {
        if (intent != null) ProcessPhoenix.triggerRebirth(context, intent) else ProcessPhoenix.triggerRebirth(context)
    }
}
