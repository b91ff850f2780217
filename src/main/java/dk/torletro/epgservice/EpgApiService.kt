/*
 * Retrofit interface for the program guide: channels, a channel's programs for one day, single
 * programs and program series. Each endpoint comes in two forms. One emits the decoded body and
 * fails on HTTP errors. The Response form also exposes the status code and headers.
 */
package dk.torletro.epgservice

import dk.torletro.epgservice.models.ChannelTvDay
import dk.torletro.epgservice.models.EpgChannel
import dk.torletro.epgservice.models.TvProgram

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.Response
import io.reactivex.Single

interface EpgApiService {
    @GET("channels")
    fun getChannels(): Single<List<EpgChannel>>

    @GET("channels")
    fun getChannelsResonse(): Single<Response<List<EpgChannel>>>

    /**
     * tvDate is put into the path as given, so its format must be one the server accepts.
     */
    @GET("channels/{id}/{tvDate}")
    fun getChannelTvDay(@Path("id") id: Int, @Path("tvDate") tvDate: String): Single<ChannelTvDay>

    @GET("channels/{id}/{tvDate}")
    fun getChannelTvDayResponse(@Path("id") id: Int, @Path("tvDate") tvDate: String): Single<Response<ChannelTvDay>>

    /**
     * This variant takes a String id, while getProgramResponse takes an Int.
     */
    @GET("program/{id}")
    fun getProgram(@Path("id") id: String): Single<TvProgram>

    @GET("program/{id}")
    fun getProgramResponse(@Path("id") id: Int): Single<Response<TvProgram>>

    /**
     * Each map entry becomes one query parameter, and an empty map sends none.
     */
    @GET("programs/series")
    fun getProgramSeries(@QueryMap queryParams: Map<String, String>): Single<List<TvProgram>>

    @GET("programs/series")
    fun getProgramSeriesResponse(@QueryMap queryParams: Map<String, String>): Single<Response<List<TvProgram>>>
}
