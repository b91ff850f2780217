/*
 * Stores each flag under "feature_" plus its id, picking the SharedPreferences getter or putter
 * from the runtime type of the default or of the value.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Stored feature-flag values, one preference per flag id, in the flag's own type (String,
 * Boolean, Int, Double — the types the remote config supports).
 */
class FeaturePreferences(private val preferences: SharedPreferences) {

    fun contains(id: String): Boolean = preferences.contains(key(id))

    /**
     * The default's type chooses the getter, so a null or unsupported default throws
     * IllegalArgumentException. Doubles travel as raw long bits because SharedPreferences has no
     * double type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(id: String, defaultValue: T): T = when (defaultValue) {
        is String -> preferences.getString(key(id), defaultValue)
        is Boolean -> preferences.getBoolean(key(id), defaultValue)
        is Int -> preferences.getInt(key(id), defaultValue)
        is Double -> java.lang.Double.longBitsToDouble(
            preferences.getLong(key(id), java.lang.Double.doubleToRawLongBits(defaultValue))
        )
        else -> throw IllegalArgumentException("Unsupported feature value type of $id")
    } as T

    fun put(id: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            // Null removes the key, so the next get returns the default.
            null -> editor.remove(key(id))
            is String -> editor.putString(key(id), value)
            is Boolean -> editor.putBoolean(key(id), value)
            is Int -> editor.putInt(key(id), value)
            is Double -> editor.putLong(key(id), java.lang.Double.doubleToRawLongBits(value))
            else -> throw IllegalArgumentException("Unsupported feature value type of $id")
        }
        // apply changes the in-memory value at once and writes to disk asynchronously.
        editor.apply()
    }

    private fun key(id: String) = "feature_$id"
}
