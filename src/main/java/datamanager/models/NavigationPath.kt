/*
 * Holds an optional partial and full path read by Gson, and builds an absolute address from the
 * full path.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NavigationPath(
    @SerializedName("part") val part: String? = null,
    @SerializedName("full") val full: String? = null
): Serializable {

    val fullUrl: String
        get() {
            val abs = "https://secure.streaming.example"
            // If full is null, Kotlin string concatenation appends the text "null" after the host.
            return abs + full
        }

}
