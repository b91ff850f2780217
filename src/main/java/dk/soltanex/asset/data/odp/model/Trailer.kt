/*
 * Carries a trailer's DASH stream URL, read from the JSON key dash.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class Trailer(
    @SerializedName("dash")
    val dashUrl: String? = ""
)
