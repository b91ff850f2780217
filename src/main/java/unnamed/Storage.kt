/*
 * A JSON-backed object store over SharedPreferences.
 */
package unnamed

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Keeps objects under a key, as JSON in the given preferences (UserInfoRepositoryImpl's cached
 * user info).
 */
class Storage(private val preferences: SharedPreferences, private val gson: Gson) {

    /**
     * Returns null when the key is absent or the stored JSON no longer parses as the type.
     */
    fun <T> get(type: Class<T>, key: String): T? =
        preferences.getString(key, null)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

    fun put(key: String, value: Any) {
        // apply() saves in the background.
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }
}
