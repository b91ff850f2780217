/*
 * Stores named string settings in the given SharedPreferences, one key per Setting.
 */
package unnamed

import android.content.SharedPreferences

/**
 * The app's settings kept across starts; the current profile is the one whose configuration hash
 * was saved last (UserInfoChangeObserver).
 */
class AppSettingsStore(private val preferences: SharedPreferences) {

    val currentProfileId = Setting("current_profile_id")

    inner class Setting(private val key: String) {
        fun get(): String? = preferences.getString(key, null)

        // apply writes in the background; a null value removes the key, so get returns null
        // afterwards.
        fun set(value: String?) {
            preferences.edit().putString(key, value).apply()
        }
    }
}
