/*
 * Authorize request body that Gson serializes as "device" and "content" objects.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayAuthorizeRequest(
    @SerializedName("device") val device: PlayRequestDevice,
    @SerializedName("content") val content: PlayRequestContent,
)
