/*
 * Stream entry that Gson fills from JSON, mapping the "url" field to streamUrl beside channel id,
 * options and secondary URLs.
 */
package dk.torletro.player.service.datasource

import com.google.gson.annotations.SerializedName
import dk.torletro.player.service.domain.PlayStreamOptions

data class PlayStreamUrlsItem(
    @SerializedName("url") val streamUrl: String,
    @SerializedName("channelId") val channelId: String,
    @SerializedName("options") val options: PlayStreamOptions,
    @SerializedName("secondaryUrls") val secondaryUrls: List<String>,
)
