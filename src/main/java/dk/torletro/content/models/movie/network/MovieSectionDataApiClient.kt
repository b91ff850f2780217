/*
 * Fetches a page of a movie section from ContentService and turns the Retrofit response into
 * MovieSectionData. The unpaged getContentSectionData delegates to the paged one with a null
 * offset and limit. Mapping needs a response body. It logs a warning that lists the movies with no
 * title, drops those movies and maps the rest with MovieApiMapper. The expiration date is computed
 * from the response headers.
 */
package dk.torletro.content.models.movie.network

import android.net.Uri
import dk.torletro.content.models.MovieResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.contentrequest.PagedApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import retrofit2.Response
import unnamed.Logger

class MovieSectionDataApiClient(
    private val contentService: ContentService,
    private val mapper: MovieApiMapper,
    private val expirationDateCalculator: ExpirationDateCalculator
) : ContentSectionDataApiClient, PagedApiClient<ContentSectionData> {

    override fun getContentSectionData(request: ContentRequest, offset: Int?, limit: Int?): Single<ContentSectionData> =
        contentService.getMovieSection(request.requestUrl, offset, limit)
            .map { it.mapSectionResponse(request) }

    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> =
        getContentSectionData(request, offset = null, limit = null)

    /**
     * A null body throws IllegalStateException through error, which fails the returned Single.
     * When totalmovies is absent, totalCount falls back to the number of mapped movies: 10
     * received with 2 untitled gives 8.
     */
    private fun Response<MovieResponseApiModel>.mapSectionResponse(request: ContentRequest): ContentSectionData {
        val responseBody = this.body() ?: error("ResponseBody is null for response $this")
        responseBody.movies.checkForNullTitles(request.requestUrl)

        val movies = mapper.map(responseBody.movies.filter { it.title != null })
        return MovieSectionData(
            totalCount = responseBody.totalmovies ?: movies.size,
            data = movies,
            expirationDate = expirationDateCalculator.getExpirationDate(headers())
        )
    }

    /**
     * The untitled items are joined with joinToString's default ", " separator. An empty result
     * means no item lacks a title, and nothing is logged. The message carries only the URL's path.
     */
    private fun List<MovieApiModel>.checkForNullTitles(url: String) {
        val response: String =
            this
                .filter { it.title == null }
                .map { item ->
                    "ID: ${item.id}  URL_ID: ${item.url_id}"
                }.joinToString {
                    it
                }

        if (response.isNotEmpty()) {
            Logger.w(
                IllegalStateException(
                    "The title is null. Request path: ${Uri.parse(url).path}  Items: $response"
                )
            )
        }
    }

    data class MovieSectionData(
        override val totalCount: Int,
        override val data: List<Movie>,
        override val expirationDate: Long
    ) : ContentSectionData
}
