/*
 * Wraps the app's default shared preferences, which StartupSuccessHandler reads and writes. It
 * also reports a cast state that is always Chromecast, whatever the preferences hold.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default preferences, where the start keeps the time since login.
 */
class SettingsStore(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The way of casting the mini controller is laid out for; this app casts only to Chromecast. */
    val state: CastSettings.State
        get() = CastSettings.State.Chromecast
}
