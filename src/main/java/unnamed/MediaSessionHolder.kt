package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

/**
 * This installation's device id: made once and kept in the app's preferences.
 */
class MediaSessionHolder(private val preferences: SharedPreferences) {
    fun deviceUid(): String = preferences.getString(DEVICE_UID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit { putString(DEVICE_UID, it) } }

    private companion object {
        const val DEVICE_UID = "DEVICE_UID"
    }
}
