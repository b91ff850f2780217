package dk.torletro.tvuniverse.routing.api

import datamanager.models.MovieInfo
import dk.torletro.legacy.datamodels.TvShow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

/**
 * Service for fetching content metadata.
 */
interface ContentService {

    /**
     * Get a tv show by ID.
     */
    @GET("/rest/movie/tvshow/format/json/id/{id}/onlysvod/1")
    fun getTvShowSvod(@Path("id") tvShowId: String): Single<Response<TvShow>>

    /**
     * Get the info of a specific movie.
     */
    @GET("/rest/movie/movieinfo/format/json/id/{id}")
    fun getMovieInfo(@Path("id") tvShowId: String): Single<Response<MovieInfo>>
}
