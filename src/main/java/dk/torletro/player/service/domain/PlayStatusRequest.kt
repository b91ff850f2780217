/*
 * Request body, serialised by Gson, that pairs a session id with one PlayStatusParam.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayStatusRequest(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("status")
    val status: PlayStatusParam
)
