/*
 * Holds one rating record parsed by Gson, with each Kotlin property bound to its JSON key by
 * SerializedName.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("source")
    val source: String? = "",
    @SerializedName("rating")
    val rating: Double = 0.0,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("max")
    val max: Int = 0,
    @SerializedName("votes")
    val votes: Int = 0,
)
