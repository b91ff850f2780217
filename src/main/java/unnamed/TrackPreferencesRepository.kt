/*
 * Reads the stored track preference lists once, at construction, and exposes them as lists;
 * subtitleMatchOrder starts as the stored subtitle list and is replaced through
 * applySubtitlePreferences.
 */
package unnamed

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The user's audio and subtitle track preferences, most wanted first, kept as JSON lists in
 * [store] under "key_audio_preferences" and "key_subtitle_preferences".
 */
class TrackPreferencesRepository(val store: Store) {

    class Store(val preferences: SharedPreferences, val serializer: Gson)

    var audioPreferences: List<String> = read("key_audio_preferences")
    var subtitlePreferences: List<String> = read("key_subtitle_preferences")

    /** The order in which subtitle tracks are matched; follows the stored preferences. */
    var subtitleMatchOrder: List<String> = subtitlePreferences
        private set

    fun applySubtitlePreferences(preferences: List<String>) {
        subtitleMatchOrder = preferences
    }

    /**
     * A missing key yields an empty list; the TypeToken keeps the element type so Gson builds a
     * List<String>.
     */
    private fun read(key: String): List<String> =
        store.preferences.getString(key, null)
            ?.let { store.serializer.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
            ?: emptyList()
}
