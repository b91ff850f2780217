/*
 * Leanback is checked first, and only then does the Fire TV feature choose between the two TV
 * kinds. A device that reports Fire TV without leanback therefore counts as Android.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells which kind of device the app runs on: a phone or tablet, or a TV (leanback) device.
 */
class PlatformInfo(private val context: Context) {
    fun settingsState(): SettingsState.Platform =
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            if (context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
                SettingsState.Tv.FireTv
            } else {
                SettingsState.Tv.AndroidTv
            }
        } else {
            SettingsState.Android
        }
}
