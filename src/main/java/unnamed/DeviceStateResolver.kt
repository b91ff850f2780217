/*
 * Picks the video size from ActivityManager's low-RAM flag: Reduced when the system reports a
 * low-RAM device, Full otherwise.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

/** The video size that the device plays: reduced on a low-memory device. */
object DeviceStateResolver {
    fun resolve(context: Context): SettingsState.VideoSize {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return if (activityManager.isLowRamDevice) SettingsState.VideoSize.Reduced else SettingsState.VideoSize.Full
    }
}
