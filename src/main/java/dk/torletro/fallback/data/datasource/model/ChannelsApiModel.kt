/*
 * Describes the channel list response as Gson reads it, by the keys in the SerializedName
 * annotations. Each channel has a numeric id, an optional name, a pair of logo strings and a DASH
 * stream string.
 */
package dk.torletro.fallback.data.datasource.model

import com.google.gson.annotations.SerializedName

data class ChannelsApiModel(
    @SerializedName("channels")
    val channels: List<Channel>? = null
) {
    /**
     * The JSON keys, such as secure_logos and secure_streams, differ from the Kotlin property
     * names. The annotations, not the property names, pick the key for each field, so renaming a
     * property leaves the JSON mapping unchanged.
     */
    data class Channel(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String? = null,
        @SerializedName("secure_logos") val logos: LogosApiModel,
        @SerializedName("secure_streams") val streams: StreamsApiModel
    ) {
        data class LogosApiModel(
            @SerializedName("small_seapp") val small: String,
            @SerializedName("large_seapp") val large: String
        )
        data class StreamsApiModel(
            @SerializedName("dash") val dash: String
        )
    }
}
