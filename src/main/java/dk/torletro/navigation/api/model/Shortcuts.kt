/*
 * Gson wrapper for a JSON object that holds the shortcut list under its shortcuts key.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

data class Shortcuts(
    @SerializedName("shortcuts") val shortcuts: List<Shortcut>
)
