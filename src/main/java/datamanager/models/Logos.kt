/*
 * Holds five logo image strings that Gson fills from the JSON keys of the same names, and supports
 * Java serialization.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Logos(
    @SerializedName("small") val small: String,
    @SerializedName("large") val large: String,
    @SerializedName("small_seapp") val small_seapp: String,
    @SerializedName("large_seapp") val large_seapp: String,
    @SerializedName("extralarge") val extralarge: String
): Serializable
