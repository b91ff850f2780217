/*
 * Serializable Gson model of cover image URLs that chooses one usable URL in a fixed order of
 * preference.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArtWork(
    @SerializedName("original")
    private val original: String? = null,
    @SerializedName("medium_secure")
    private val mediumSecure: String? = null,
    @SerializedName("large_secure")
    private val largeSecure: String? = null
) : Serializable {
    /**
     * Tries original, then large, then medium, skipping null or empty values, and returns an empty
     * string when none is set.
     */
    fun getGreatestCoverImage(): String {
        return when {
            !original.isNullOrEmpty() -> original
            !largeSecure.isNullOrEmpty() -> largeSecure
            !mediumSecure.isNullOrEmpty() -> mediumSecure
            else -> ""
        }
    }
}
