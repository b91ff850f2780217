/*
 * Fetches one request's section data as an RxJava Single, which emits one value or an error.
 */
package dk.torletro.content.models.contentrequest

import io.reactivex.Single

interface ContentSectionDataApiClient {
    fun getContentSectionData(request: ContentRequest): Single<ContentSectionData>
}
