/*
 * Refresh request body carrying only the session id under "sessionId".
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayRefreshRequest(
    @SerializedName("sessionId") val sessionId: String,
)
