package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

// Content part of the request data for a play request.
data class PlayRequestContent(
    @SerializedName("streamType")
    val streamType: String,
    @SerializedName("contentId")
    val contentId: String
)
