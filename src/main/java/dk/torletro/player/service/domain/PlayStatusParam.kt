/*
 * Status part of a PlayStatusRequest: a type string plus playback progress in whole seconds.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayStatusParam(
    @SerializedName("type")
    val type: String,
    @SerializedName("progressInSeconds")
    val progressInSeconds: Int
)
