/*
 * DRM part of a play response, mapped by Gson from the JSON keys its annotations name.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayResponseDrm(
    @SerializedName("url")
    val url: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("vuid")
    val vuid: String,
    @SerializedName("drmServerType")
    val drmServerType: String
)
