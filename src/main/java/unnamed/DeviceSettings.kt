/*
 * Classifies the device by its smallest screen width: below 600 dp it is a phone, from 600 dp a
 * tablet; for example, 411 dp gives PHONE's key and 600 dp gives TABLET's.
 */
package unnamed

import android.content.Context

/** The kind of device the app runs on, from the screen's smallest width. */
class DeviceSettings(private val context: Context) {
    fun deviceFormKey(): String =
        if (context.resources.configuration.smallestScreenWidthDp < 600) SettingsState.DeviceForm.PHONE.key
        else SettingsState.DeviceForm.TABLET.key
}
