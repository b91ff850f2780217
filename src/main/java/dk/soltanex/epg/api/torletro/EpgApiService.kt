/*
 * Retrofit declarations for the EPG v2 endpoints: channels, one channel's programs for a TV date,
 * single programs and program series. Each endpoint is declared twice, once returning the decoded
 * body and once wrapped in a Retrofit Response.
 */
package dk.soltanex.epg.api.torletro

import dk.soltanex.epg.models.ChannelTvDay
import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface EpgApiService {

    @GET("epg/v2/channels")
    fun getChannels(): Single<List<EpgChannel>>

    /**
     * The Response wrapper exposes the status code and headers, which the client needs to check
     * success and derive cache expiry.
     */
    @GET("epg/v2/channels")
    fun getChannelsResponse(): Single<Response<List<EpgChannel>>>

    @GET("epg/v2/channels/{id}/{tvDate}")
    fun getChannelTvDay(@Path("id") channelId: Int, @Path("tvDate") date: String): Single<ChannelTvDay>

    @GET("epg/v2/channels/{id}/{tvDate}")
    fun getChannelTvDayResponse(@Path("id") channelId: Int, @Path("tvDate") date: String): Single<Response<ChannelTvDay>>

    @GET("epg/v2/program/{id}")
    fun getProgram(@Path("id") programId: String): Single<TvProgram>

    @GET("epg/v2/program/{id}")
    fun getProgramResponse(@Path("id") programId: Int): Single<Response<TvProgram>>

    /**
     * Each map entry is sent as a query parameter, so the caller picks the series filter.
     */
    @GET("epg/v2/programs/series")
    fun getProgramSeries(@QueryMap query: Map<String, String>): Single<List<TvProgram>>

    @GET("epg/v2/programs/series")
    fun getProgramSeriesResponse(@QueryMap query: Map<String, String>): Single<Response<List<TvProgram>>>

}
