/*
 * Declares the Retrofit endpoints behind PlayApiDataSourceImpl. Each is a suspend call returning a
 * raw Response, so status codes and error bodies reach the caller unparsed.
 */
package dk.torletro.player.service.datasource

import dk.torletro.player.service.domain.PlayAuthorizeRequest
import dk.torletro.player.service.domain.PlayAuthorizeResponse
import dk.torletro.player.service.domain.PlayRefreshRequest
import dk.torletro.player.service.domain.PlayRefreshResponse
import dk.torletro.player.service.domain.PlayStatusRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PlayApiService {

    /**
     * Path order differs from parameter order: assetType=A and assetId=B give
     * play/v1/streamurl/A/B?application=….
     */
    @GET("play/v1/streamurl/{assetType}/{assetId}")
    suspend fun getStreamUrl(
        @Path("assetId") assetId: String,
        @Path("assetType") assetType: String,
        @Query("application") application: String
    ): Response<PlayStreamUrl>

    /**
     * The path always targets livetv; only the application query varies.
     */
    @GET("play/v1/streamurls/livetv")
    suspend fun getStreamUrls(@Query("application") application: String): Response<PlayStreamUrls>

    /**
     * The POST endpoints send their request objects as the serialized body.
     */
    @POST("play/v1/playback/authorize")
    suspend fun authorizePlayback(@Body body: PlayAuthorizeRequest): Response<PlayAuthorizeResponse>

    @POST("play/v1/playback/status")
    suspend fun playbackStatus(@Body body: PlayStatusRequest): Response<Unit>

    @POST("play/v1/playback/refresh")
    suspend fun refreshDrmSession(@Body body: PlayRefreshRequest): Response<PlayRefreshResponse>
}
