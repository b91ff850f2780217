/*
 * Gson maps the JSON keys q5 and q10 onto the high and low strings.
 */
package dk.soltanex.streamurl.api.data

import com.google.gson.annotations.SerializedName

data class BaseIndexFrameFileApiModel(
    @SerializedName("q5")
    val high: String,
    @SerializedName("q10")
    val low: String
)
