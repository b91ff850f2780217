/*
 * Retrofit declaration of the content API calls, each returning an RxJava Single of the raw
 * Response so that callers can read the HTTP status and headers. One call builds its URL from a
 * fixed relative path. The section calls take a full request URL, and some of them add paging.
 */
package dk.torletro.content.service

import dk.torletro.content.models.LiveProgramMetaResponseApiModel
import dk.torletro.content.models.MixedContentResponseApiModel
import dk.torletro.content.models.MovieResponseApiModel
import dk.torletro.content.models.NowAndNextProgramResponseApiModel
import dk.torletro.content.models.PageLinkOldResponseApiModel
import dk.torletro.content.models.PageLinkResponseApiModel
import dk.torletro.content.models.TvProgramResponseApiModel
import dk.torletro.content.models.TvSeriesResponseApiModel
import dk.torletro.content.models.TvShowResponseApiModel
import dk.torletro.content.models.contentpage.network.ContentPageApiModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.Response
import io.reactivex.Single

interface ContentService {

    /**
     * Because path is encoded, its slashes reach the URL unescaped: the path "movies/top" requests
     * content/1.2/movies/top relative to the base URL.
     */
    @GET("content/1.2/{path}")
    fun getContentPage(@Path("path", encoded = true) path: String): @JvmSuppressWildcards Single<Response<ContentPageApiModel>>

    /**
     * Retrofit leaves out a query parameter whose value is null. A call with only requestUrl sends
     * no paging, while offset 20 and limit 10 append offset=20&limit=10.
     */
    @GET
    fun getLiveProgramSection(
        @Url requestUrl: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): @JvmSuppressWildcards Single<Response<LiveProgramMetaResponseApiModel>>

    @GET
    fun getMixedSection(
        @Url requestUrl: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): @JvmSuppressWildcards Single<Response<MixedContentResponseApiModel>>

    @GET
    fun getMovieSection(
        @Url requestUrl: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): @JvmSuppressWildcards Single<Response<MovieResponseApiModel>>

    /**
     * The now-and-next, page link and old page link calls take no paging parameters and fetch the
     * section at requestUrl as given.
     */
    @GET
    fun getNowAndNextProgramSection(
        @Url requestUrl: String
    ): @JvmSuppressWildcards Single<Response<NowAndNextProgramResponseApiModel>>

    @GET
    fun getPageLinkOldSection(
        @Url requestUrl: String
    ): @JvmSuppressWildcards Single<Response<PageLinkOldResponseApiModel>>

    @GET
    fun getPageLinkSection(
        @Url requestUrl: String
    ): @JvmSuppressWildcards Single<Response<PageLinkResponseApiModel>>

    @GET
    fun getTvProgramSection(
        @Url requestUrl: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): @JvmSuppressWildcards Single<Response<TvProgramResponseApiModel>>

    @GET
    fun getTvSeriesSection(
        @Url requestUrl: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): @JvmSuppressWildcards Single<Response<TvSeriesResponseApiModel>>

    /**
     * A non-2xx status is emitted as a Response, not as an error. The Single fails only when no
     * response arrives or the body cannot be converted.
     */
    @GET
    fun getTvShowSection(
        @Url requestUrl: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): @JvmSuppressWildcards Single<Response<TvShowResponseApiModel>>
}
