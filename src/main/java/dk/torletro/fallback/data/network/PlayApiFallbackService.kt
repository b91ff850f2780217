package dk.torletro.fallback.data.network

import dk.torletro.fallback.data.datasource.model.ChannelsTokenApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiChannelsApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiStatusApiModel

import retrofit2.Response as ApiResponse
import retrofit2.http.GET as GetRequest
import retrofit2.http.Path

interface PlayApiFallbackService {

    /**
     * The platform segment is passed with encoded = true, so any reserved characters in it go into
     * the URL unescaped.
     */
    @GetRequest("/applications/{platform}/channels.json")
    suspend fun getChannels(@Path(value = "platform", encoded = true) platform: String): ApiResponse<PlayApiChannelsApiModel>

    /**
     * The path placeholder is named series_id, but it is filled from the channelId argument.
     */
    @GetRequest("/channels/{series_id}/token.json")
    suspend fun getChannelToken(@Path("series_id") channelId: Int): ApiResponse<ChannelsTokenApiModel>

    @GetRequest("/status.json")
    suspend fun getStatus(): ApiResponse<PlayApiStatusApiModel>
}
