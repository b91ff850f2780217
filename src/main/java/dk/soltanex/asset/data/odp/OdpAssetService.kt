package dk.soltanex.asset.data.odp

import dk.soltanex.asset.data.odp.model.AccessApiModel
import dk.soltanex.asset.data.odp.model.AllowedChannels
import dk.soltanex.asset.data.odp.model.MovieInfo
import dk.soltanex.asset.data.odp.model.NowAndNextPrograms
import dk.soltanex.asset.data.odp.model.Program
import dk.soltanex.asset.data.odp.model.ProgramSeries
import dk.soltanex.asset.data.odp.model.TvShow
import retrofit2.Response as ApiResponse
import retrofit2.http.GET as Endpoint
import retrofit2.http.Query as QueryParam

internal interface OdpAssetService {

    /**
     * This path has no leading slash while the others do, so it may resolve differently against
     * the base URL.
     */
    @Endpoint("rest/tvguide/nowandnext")
    suspend fun getNowAndNextForChannel(
        @QueryParam("channel_id") channelId: Int?,
    ): ApiResponse<NowAndNextPrograms>

    @Endpoint("/rest/movie/movieinfo")
    suspend fun getMovieInfoSuspend(
        @QueryParam("id") movieId: String,
    ): ApiResponse<MovieInfo>

    /**
     * The endpoint string already holds a query, so the id parameter is appended after
     * includeepisodes=1.
     */
    @Endpoint("/rest/movie/tvshow?includeepisodes=1")
    suspend fun getTvShowSuspend(
        @QueryParam("id") tvShowId: String,
    ): ApiResponse<TvShow>

    @Endpoint("/rest/users/movieaccess")
    suspend fun getMovieAccessSuspend(
        @QueryParam("movie_id") movieId: String,
    ): ApiResponse<AccessApiModel>

    @Endpoint("/rest/tvguide/program")
    suspend fun getProgramSuspend(
        @QueryParam("id") id: String,
    ): ApiResponse<Program>

    @Endpoint("/rest/tvguide/programseries?includeprograms=1")
    suspend fun getProgramSeriesSuspend(
        @QueryParam("series_id") seriesId: String,
    ): ApiResponse<ProgramSeries>

    @Endpoint("/rest/movie/related")
    suspend fun getRelatedMoviesSuspend(
        @QueryParam("movie_id") movieId: String,
    ): ApiResponse<List<MovieInfo>>

    /**
     * Fixed query flags ask for API version 3 and for now, next and after-next programs with each
     * channel.
     */
    @Endpoint("/rest/livetv/allowed_channels?apiversion=3&includenowandnext=1&includeafternext=1")
    suspend fun getLiveChannelListSuspend(): ApiResponse<AllowedChannels>
}
