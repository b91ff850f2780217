/*
 * Retrofit endpoints for two JSON documents; each suspend call returns the raw Response, so
 * callers must check the HTTP status themselves.
 */
package dk.torletro.fallback.data.network

import dk.torletro.fallback.data.datasource.model.ChannelsApiModel
import dk.torletro.fallback.data.datasource.model.StatusApiModel

import retrofit2.Response
import retrofit2.http.GET

interface FallbackService {

    @GET("/fallback.json")
    suspend fun getChannels(): Response<ChannelsApiModel>

    @GET("/status.json")
    suspend fun getStatus(): Response<StatusApiModel>
}
