/*
 * Contract for fetching a content page by path as an Rx Single.
 */
package dk.torletro.content.models.content

import dk.torletro.content.models.contentpage.ContentPage
import io.reactivex.Single

interface ContentApiClient {
    fun getContentPage(path: String): Single<ContentPage>
}
