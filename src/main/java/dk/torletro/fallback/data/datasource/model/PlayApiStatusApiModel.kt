/*
 * Holds a status response decoded by Gson: an optional message and header plus per-platform
 * fallback flags, with each JSON key mapped to a property through SerializedName.
 */
package dk.torletro.fallback.data.datasource.model

import com.google.gson.annotations.SerializedName

data class PlayApiStatusApiModel(
    @SerializedName("fallback") var fallback: Fallback? = Fallback(),
    @SerializedName("message") var message: String? = null,
    @SerializedName("header") var header: String? = null
) {

    /**
     * Each flag is a nullable Boolean, so null means the key was absent or null in the JSON, which
     * is distinct from an explicit false.
     */
    data class Fallback(
        @SerializedName("android") var androidMobile: Boolean? = null,
        @SerializedName("android-tv") var androidTv: Boolean? = null,
        @SerializedName("torletro-audio") var torleTroAudio: Boolean? = null,
        @SerializedName("torletro-streamer") var torleTroStreamer: Boolean? = null,
        @SerializedName("fire-tv") var androidFireTv: Boolean? = null
    )
}
