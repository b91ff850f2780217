/*
 * Stores token events as a ring of JSON strings in SharedPreferences, keyed by a running index,
 * with FIRST_INDEX and LAST_INDEX marking the live range, and each entry keeps only the last 8
 * characters of the refresh token and the holders' class names.
 */
package dk.torletro.auth.token

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import java.util.Date

/**
 * Keeps the last [MAX_ENTRIES] token events in its own preferences, under the keys firstIndex until
 * lastIndex, so that they can be flushed to the log when the session is lost.
 */
class TokenLogger(val prefs: SharedPreferences, private val gson: Gson) {

    val firstIndex: Int get() = prefs.getInt(FIRST_INDEX, 0)
    val lastIndex: Int get() = prefs.getInt(LAST_INDEX, 0)

    fun logUpdate(refreshToken: String?, oldHolder: TokenHolder, newHolder: TokenHolder, source: String, isFinished: Boolean) {
        addEntry(if (isFinished) "UPDATE_FINISHED" else "UPDATE_STARTED", refreshToken, oldHolder, newHolder, "Source: $source")
    }

    @Synchronized
    fun addEntry(title: String, refreshToken: String?, oldHolder: TokenHolder?, newHolder: TokenHolder?, extraData: String?) {
        val entry = gson.toJson(
            mapOf(
                "time" to Date().toString(),
                "title" to title,
                "refreshToken" to refreshToken?.takeLast(8),
                "oldHolder" to oldHolder?.javaClass?.simpleName,
                "newHolder" to newHolder?.javaClass?.simpleName,
                "extraData" to extraData,
            )
        )
        val last = lastIndex
        // Example: with first 0 and last 50 the ring is full, so first becomes 1, key "0" is
        // removed, the entry goes under "50" and last becomes 51, leaving 50 keys.
        val first = if (last - firstIndex >= MAX_ENTRIES) firstIndex + 1 else firstIndex
        prefs.edit {
            // Before the ring first fills, first - 1 names no stored key, so this removes nothing.
            remove("${first - 1}")
            putString("$last", entry)
            putInt(FIRST_INDEX, first)
            putInt(LAST_INDEX, last + 1)
        }
    }

    private companion object {
        const val FIRST_INDEX = "FIRST_INDEX"
        const val LAST_INDEX = "LAST_INDEX"
        const val MAX_ENTRIES = 50
    }
}
