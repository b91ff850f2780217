/*
 * Holds a status response decoded by Gson that carries a token, url and expiry alongside message,
 * header and per-platform fallback flags. Its nested Fallback uses underscore keys and a streamer
 * flag, unlike the hyphenated keys in PlayApiStatusApiModel.
 */
package dk.torletro.fallback.data.datasource.model

import com.google.gson.annotations.SerializedName

data class StatusApiModel(
    @SerializedName("fallback") var fallback: Fallback? = Fallback(),
    @SerializedName("token") var token: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("header") var header: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("expires") var expires: String? = null
) {

    /**
     * The four flags are nullable, so a missing platform key yields null rather than false.
     */
    data class Fallback(
        @SerializedName("android_mobile") var androidMobile: Boolean? = null,
        @SerializedName("android_tv") var androidTv: Boolean? = null,
        @SerializedName("android_streamer") var androidStreamer: Boolean? = null,
        @SerializedName("android_fire_tv") var androidFireTv: Boolean? = null
    )
}
