/*
 * Holds a token response parsed by Gson: a token and a vuid, plus a Widevine URL and its DRM
 * server type string.
 */
package dk.torletro.fallback.data.datasource.model

import com.google.gson.annotations.SerializedName

data class ChannelsTokenApiModel(
    @SerializedName("token") val token: String,
    @SerializedName("vuid") val vuid: String,
    @SerializedName("widevineUrl") val widevineUrl: String,
    @SerializedName("widevineDrmServerType") val widevineDrmServerType: String
)
