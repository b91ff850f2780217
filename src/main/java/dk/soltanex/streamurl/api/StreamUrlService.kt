/*
 * Retrofit endpoints for stream URLs: an Rx Single for a single stream, a suspend call for all
 * live TV URLs, and a suspend stream-log call. The path_type placeholder chooses the URL prefix.
 */
package dk.soltanex.streamurl.api

import dk.soltanex.streamurl.api.data.LiveTvStreamUrlsApiModel
import dk.soltanex.streamurl.api.data.StreamUrlApiModel
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamUrlService {

    /**
     * Retrofit leaves out query parameters whose value is null, so only the ids that are given are
     * sent.
     */
    @GET("{path_type}/streamurl")
    fun getStreamUrl(
        @Path("path_type") pathType: String,
        @Query("prefetch") prefetch: Boolean?,
        @Query("movie_id") movieId: String? = null,
        @Query("channel_id") channelId: String? = null,
        @Query("epg_id") epgId: String? = null,
        @Query("drmclientid") drmClientId: String,
        @Query("application") application: String,
        @Query("type") type: String,
        @Query("startover") startOver: Boolean? = null,
        @Query("client") client: String,
        @Query("dash") dash: String
    ): Single<StreamUrlApiModel>

    /**
     * Returning Response means HTTP error statuses do not throw, so the caller has to check
     * isSuccessful.
     */
    @GET("{path_type}/streamurls")
    suspend fun getLiveTvStreamUrlsSuspend(
        @Path("path_type") pathType: String,
        @Query("drmclientid") drmClientId: String?,
        @Query("application") application: String,
        @Query("type") type: String,
        @Query("client") client: String,
        @Query("dash") dash: String
    ): Response<LiveTvStreamUrlsApiModel>

    /**
     * The body is returned as a raw ResponseBody, without parsing.
     */
    @GET("rest/system/streamlog")
    suspend fun reportToStreamLog(): Response<ResponseBody>
}
