/*
 * Reads the flag from shared preferences on every call and wraps it in a Settings value, so a
 * change to the preferences shows up in the next call.
 */
package unnamed

import android.content.SharedPreferences

/**
 * The DRM client's settings (TorletroDrmClientRepo): with deleteDrmOnUnRegister set, the device
 * is not registered with the device API. Kept in the given preferences; off unless set there.
 */
class DrmClientSettings(private val preferences: SharedPreferences) {
    data class Settings(val deleteDrmOnUnRegister: Boolean)

    fun currentSettings(): Settings = Settings(preferences.getBoolean(KEY_DELETE_DRM_ON_UNREGISTER, false))

    companion object {
        const val KEY_DELETE_DRM_ON_UNREGISTER = "delete_drm_on_unregister"
    }
}
