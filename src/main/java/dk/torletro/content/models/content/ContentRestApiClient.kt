/*
 * Fetches a content page through ContentService and turns each Retrofit response into a
 * ContentPage whose expiration date comes from the response headers, subject to a configured
 * minimum.
 */
package dk.torletro.content.models.content

import dk.torletro.content.models.contentpage.ContentPage
import dk.torletro.content.models.contentpage.network.ContentPageApiMapper
import dk.torletro.content.models.contentpage.network.ContentPageApiModel
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.service.ContentService
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.TimeUnit

class ContentRestApiClient(
    private val contentService: ContentService,
    private val contentPageApiMapper: ContentPageApiMapper,
    private val expirationDateCalculator: ExpirationDateCalculator,
    private val contentPageMinimumExpirationSeconds: Long
) : ContentApiClient {

    private fun mapContentPageResponse(response: Response<ContentPageApiModel>): ContentPage {
        val httpResponse = response.raw()
        // A non-2xx status throws HttpException, which the map in getContentPage turns into the
        // Single's error.
        if (!httpResponse.isSuccessful) throw HttpException(response)

        // A successful response without a body throws IllegalStateException here.
        val responseBody = checkNotNull(response.body())
        // The minimum is configured in seconds but passed on in milliseconds, so 300 becomes
        // 300000.
        val expirationDate = expirationDateCalculator.getExpirationDate(
            httpResponse.headers,
            TimeUnit.SECONDS.toMillis(contentPageMinimumExpirationSeconds)
        )
        return contentPageApiMapper.map(responseBody, expirationDate)
    }

    override fun getContentPage(path: String): Single<ContentPage> {
        return contentService.getContentPage(path).map { mapContentPageResponse(it) }
    }
}
