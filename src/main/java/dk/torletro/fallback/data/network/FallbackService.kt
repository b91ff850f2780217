package dk.torletro.fallback.data.network

import dk.torletro.fallback.data.datasource.model.ChannelsApiModel
import dk.torletro.fallback.data.datasource.model.StatusApiModel

import retrofit2.Response as ApiResponse
import retrofit2.http.GET as GetRequest

/**
 * Both endpoints are relative paths, resolved against whatever base URL the service instance is
 * built with.
 */
interface FallbackService {

    @GetRequest("/fallback.json")
    suspend fun getChannels(): ApiResponse<ChannelsApiModel>

    @GetRequest("/status.json")
    suspend fun getStatus(): ApiResponse<StatusApiModel>
}
