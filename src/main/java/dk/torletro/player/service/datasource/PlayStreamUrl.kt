/*
 * Gson model of a single stream URL response; the url key is exposed as streamUrl. Because Gson
 * fills fields reflectively, a missing key can leave a non-null property null.
 */
package dk.torletro.player.service.datasource

import com.google.gson.annotations.SerializedName
import dk.torletro.player.service.domain.PlayStreamOptions

data class PlayStreamUrl(
    @SerializedName("url") val streamUrl: String,
    @SerializedName("trailerUrl") val trailerUrl: String,
    @SerializedName("options") val options: PlayStreamOptions,
    @SerializedName("secondaryUrls") val secondaryUrls: List<String>
)
