/*
 * Holds three optional color strings for the background, hover and clicked states, filled by Gson
 * and changeable after parsing.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PackageColor(
    @SerializedName("background") var background: String? = null,
    @SerializedName("hover") var hover: String? = null,
    @SerializedName("clicked") var clicked: String? = null
): Serializable
