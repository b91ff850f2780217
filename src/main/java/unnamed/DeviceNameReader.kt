/*
 * Returns the device name from the global settings, or null when it is unset or only whitespace.
 */
package unnamed

import android.content.Context
import android.provider.Settings

/** Reads the name the user gave this device in the system settings, if any. */
object DeviceNameReader {
    fun read(context: Context): String? =
        Settings.Global.getString(context.contentResolver, "device_name")?.takeIf { it.isNotBlank() }
}
