/*
 * Fetches a TV show section page from ContentService and turns the response into section data. The
 * response body's shows are checked for missing names, which are logged and then dropped before
 * mapping. The result carries the server's total count, the mapped shows and an expiration time
 * read from the raw response headers.
 */
package dk.torletro.content.models.tvshow.network

import android.net.Uri
import dk.torletro.content.models.TvShowResponseApiModel
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClient
import dk.torletro.content.models.contentrequest.PagedApiClient
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import retrofit2.Response
import timber.log.Timber

class TvShowSectionDataApiClient(private val contentService: ContentService,
                                          private val mapper: TvShowApiMapper,
                                          private val expirationDateCalculator: ExpirationDateCalculator)
    : ContentSectionDataApiClient, PagedApiClient<ContentSectionData> {

    /**
     * Unpaged variant that delegates with a null offset and a null limit.
     */
    override fun getContentSectionData(request: ContentRequest): Single<ContentSectionData> =
            getContentSectionData(request, null, null)

    /**
     * buildSectionData runs inside the Single's map, so an exception it throws reaches subscribers
     * as an error instead of a value.
     */
    override fun getContentSectionData(request: ContentRequest, offset: Int?, limit: Int?): Single<ContentSectionData> =
            contentService.getTvShowSection(requestUrl = request.requestUrl,
                    offset = offset,
                    limit = limit)
                    .map { buildSectionData(this, request, it) }

    // Reports shows that arrived without a name; they are left out of the section data.
    private fun checkForNullNames(url: String, tvShows: List<TvShowApiModel>) {
        val itemsWithNullNames = tvShows.filter { it.name == null }
        // The default joinToString separator is ", ". For two nameless shows this gives "ID: a
        // PATH: p, ID: b  PATH: q".
        val avoidedItems = itemsWithNullNames.map { "ID: ${it.id}  PATH: ${it.path}" }
                .joinToString { it }
        if (avoidedItems.isNotEmpty()) {
            // Only the URL path is logged, without its query string.
            val path = Uri.parse(url).path
            // The exception is only logged at debug level and is never thrown.
            Timber.d(IllegalStateException(
                    "The name is null. Request path: $path  Items: $avoidedItems"))
        }
    }

    private fun buildSectionData(client: TvShowSectionDataApiClient,
                                 request: ContentRequest,
                                 response: Response<TvShowResponseApiModel>): ContentSectionData {
        // Retrofit yields a null body for non-successful responses, and that case fails the
        // section here.
        val body = response.body() ?: throw IllegalStateException("ResponseBody is null for response $response")
        client.checkForNullNames(
                request.requestUrl,
                body.tvshows)
        // This filter must match the null check above, otherwise nameless shows would be mapped
        // with an empty title.
        val tvShows = client.mapper.map(body.tvshows.filter { it.name != null })
        val expirationDate = client.expirationDateCalculator.getExpirationDate(response.raw().headers)
        // When totaltvshows is null, the count falls back to the mapped list size. For example, if
        // 3 of 4 shows have names, the count is 3. A server total still includes the dropped
        // shows.
        return TvShowSectionData(
                body.totaltvshows ?: tvShows.size,
                tvShows,
                expirationDate)
    }

    data class TvShowSectionData(
            override val totalCount: Int,
            override val data: List<TvShow>,
            override val expirationDate: Long) : ContentSectionData

}
