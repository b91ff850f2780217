/*
 * Retrofit endpoints for a per-platform channel list, a per-channel token and a status document;
 * every path starts with a slash, so it resolves against the host root of the base URL.
 */
package dk.torletro.fallback.data.network

import dk.torletro.fallback.data.datasource.model.ChannelsTokenApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiChannelsApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiStatusApiModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PlayApiFallbackService {

    @GET("/applications/{platform}/channels.json")
    suspend fun getChannels(@Path(value = "platform", encoded = true) platform: String): Response<PlayApiChannelsApiModel>

    @GET("/channels/{series_id}/token.json")
    suspend fun getChannelToken(@Path("series_id") channelId: Int): Response<ChannelsTokenApiModel>

    @GET("/status.json")
    suspend fun getStatus(): Response<PlayApiStatusApiModel>
}
