package dk.torletro.tvuniverse.routing.api

import datamanager.models.MovieInfo
import dk.torletro.legacy.datamodels.TvShow
import retrofit2.Response as ApiResponse
import retrofit2.http.GET as HttpGet
import retrofit2.http.Path as PathParam
import io.reactivex.Single as RxSingle

/**
 * Service for fetching content metadata.
 */
interface ContentService {

    /**
     * Get a tv show by ID.
     */
    @HttpGet("/rest/movie/tvshow/format/json/id/{id}/onlysvod/1")
    fun getTvShowSvod(@PathParam("id") tvShowId: String): RxSingle<ApiResponse<TvShow>>

    /**
     * Get the info of a specific movie.
     */
    @HttpGet("/rest/movie/movieinfo/format/json/id/{id}")
    fun getMovieInfo(@PathParam("id") tvShowId: String): RxSingle<ApiResponse<MovieInfo>>
}
