/*
 * Gson-mapped pair of strings read from a shortcut's navigation object.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

data class NavigationType(
    @SerializedName("full") val full: String,
    @SerializedName("part") val part: String
)
