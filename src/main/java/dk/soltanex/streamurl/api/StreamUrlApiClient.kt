/*
 * Loads live TV stream URLs through the suspend Retrofit call and turns the response into
 * LiveTvMediaItems. It throws IllegalStateException on a non-success status or an empty body.
 */
package dk.soltanex.streamurl.api

import com.google.gson.Gson
import dk.soltanex.streamurl.api.data.LiveTvStreamUrlsApiModel
import unnamed.LiveTvStreamUrlMapper
import unnamed.LiveTvMediaItems
import unnamed.StreamAssetType

class StreamUrlApiClient(
    val service: StreamUrlService,
    val streamAssetType: StreamAssetType,
    private val gson: Gson
) {

    suspend fun getLiveTvStreamUrls(drmClientId: String?): LiveTvMediaItems {
        // The asset type fills both the path segment and the type query; the other queries are
        // fixed.
        val result = service.getLiveTvStreamUrlsSuspend(
            pathType = streamAssetType.type,
            drmClientId = drmClientId,
            application = "android",
            type = streamAssetType.type,
            client = "android-hls",
            dash = "1"
        )
        if (!result.isSuccessful) {
            throw IllegalStateException(
                "Failed to load LiveTV Stream URLs." +
                    " Code: ${result.code()} ${result.message()}"
            )
        }

        val body: LiveTvStreamUrlsApiModel = result.body()
            ?: throw IllegalStateException(
                "Failed to load LiveTV Stream URLs." +
                    " Empty response"
            )
        val token = body.token
        val expiresAfterSeconds = body.expiresAfterSeconds
        val streamUrls = body.urls.map {
            // Each URL is mapped with its channel id as a string and with drmClientId, or an empty
            // string when it is null.
            LiveTvStreamUrlMapper.map(it, it.channelId.toString(), drmClientId ?: "")
        }

        // The token and expiry from the body are passed through unchanged.
        return LiveTvMediaItems(token, expiresAfterSeconds, streamUrls)
    }
}
