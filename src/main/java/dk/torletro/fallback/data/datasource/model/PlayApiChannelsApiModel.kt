/*
 * Gson model of a second channel list format. Unlike ChannelsApiModel, channel ids here are
 * strings and each channel has a single streamUrl field instead of a nested streams object.
 */
package dk.torletro.fallback.data.datasource.model

import com.google.gson.annotations.SerializedName

/**
 * When the channels key is absent, the list stays null rather than empty.
 */
data class PlayApiChannelsApiModel(
    @SerializedName("channels")
    val channels: List<Channel>? = null
) {
    /**
     * When the name key is missing, the name is null.
     */
    data class Channel(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String? = null,
        @SerializedName("logoUrls") val logos: LogosApiModel,
        @SerializedName("streamUrl") val streamUrl: String
    ) {
        data class LogosApiModel(
            @SerializedName("small") val small: String,
            @SerializedName("large") val large: String
        )
    }
}
