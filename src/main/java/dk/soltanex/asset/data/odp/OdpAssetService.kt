/*
 * Declares Retrofit GET endpoints for TV guide, movie, access and live channel data. Each suspend
 * call returns a Response rather than a bare body, so callers check the HTTP status and a possibly
 * null body themselves instead of getting an exception for non-2xx codes.
 */
package dk.soltanex.asset.data.odp

import dk.soltanex.asset.data.odp.model.AccessApiModel
import dk.soltanex.asset.data.odp.model.AllowedChannels
import dk.soltanex.asset.data.odp.model.MovieInfo
import dk.soltanex.asset.data.odp.model.NowAndNextPrograms
import dk.soltanex.asset.data.odp.model.Program
import dk.soltanex.asset.data.odp.model.ProgramSeries
import dk.soltanex.asset.data.odp.model.TvShow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface OdpAssetService {

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path rather than
     * the host root. A null channelId leaves the channel_id parameter out of the request.
     */
    @GET("rest/tvguide/nowandnext")
    suspend fun getNowAndNextForChannel(
        @Query("channel_id") channelId: Int?,
    ): Response<NowAndNextPrograms>

    @GET("/rest/movie/movieinfo")
    suspend fun getMovieInfoSuspend(
        @Query("id") movieId: String,
    ): Response<MovieInfo>

    /**
     * The fixed includeepisodes query stays in the URL, and the id parameter is appended after it.
     */
    @GET("/rest/movie/tvshow?includeepisodes=1")
    suspend fun getTvShowSuspend(
        @Query("id") tvShowId: String,
    ): Response<TvShow>

    @GET("/rest/users/movieaccess")
    suspend fun getMovieAccessSuspend(
        @Query("movie_id") movieId: String,
    ): Response<AccessApiModel>

    @GET("/rest/tvguide/program")
    suspend fun getProgramSuspend(
        @Query("id") id: String,
    ): Response<Program>

    @GET("/rest/tvguide/programseries?includeprograms=1")
    suspend fun getProgramSeriesSuspend(
        @Query("series_id") seriesId: String,
    ): Response<ProgramSeries>

    @GET("/rest/movie/related")
    suspend fun getRelatedMoviesSuspend(
        @Query("movie_id") movieId: String,
    ): Response<List<MovieInfo>>

    /**
     * Takes no arguments; every query option is fixed in the path.
     */
    @GET("/rest/livetv/allowed_channels?apiversion=3&includenowandnext=1&includeafternext=1")
    suspend fun getLiveChannelListSuspend(): Response<AllowedChannels>
}
