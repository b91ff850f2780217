/*
 * save writes a value as Gson JSON under a key; load reads that string back and parses it into the
 * requested class.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson

/**
 * Keeps objects as JSON in the app's private preferences, so a cached answer survives a restart.
 */
class CacheStore(context: Context, private val gson: Gson = Gson()) {
    private val prefs = context.getSharedPreferences("navigation_cache", Context.MODE_PRIVATE)

    fun save(key: String, value: Any?) {
        // A null value stores null, which removes the key, so a later load returns null.
        prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }

    fun <T> load(type: Class<T>, key: String): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, type) }
}
