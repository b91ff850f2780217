/*
 * Gson builds this from a response holding a token, its lifetime in seconds, and a list of stream
 * URLs.
 */
package dk.soltanex.streamurl.api.data

import com.google.gson.annotations.SerializedName

data class LiveTvStreamUrlsApiModel(
    @SerializedName("token")
    val token: String,
    @SerializedName("expires_in")
    val expiresAfterSeconds: Long,
    @SerializedName("urls")
    val urls: List<StreamUrlApiModel>
)
