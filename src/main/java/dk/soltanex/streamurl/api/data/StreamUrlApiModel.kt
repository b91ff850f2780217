/*
 * Describes one stream entry decoded by Gson, with its secure URL, scrubbing limits and optional
 * tracking data.
 */
package dk.soltanex.streamurl.api.data

import com.google.gson.annotations.SerializedName

/**
 * The properties that default to null are the channel id, token, position and tracking data.
 */
data class StreamUrlApiModel(
    @SerializedName("channel_id")
    val channelId: String? = null,
    @SerializedName("secure_url")
    val secureUrl: String,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("maxscrubbingposition")
    val maxScrubbingPosition: Int,
    @SerializedName("scrubbing")
    val scrubbing: ScrubbingApiModel,
    @SerializedName("playback_tracking_data")
    val playbackTrackingData: PlaybackTrackingApiModel? = null
)
