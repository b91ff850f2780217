/*
 * Declares a section fetch with an optional offset and limit, both defaulting to null.
 */
package dk.torletro.content.models.contentrequest

import io.reactivex.Single

interface PagedApiClient<T : ContentSectionData> {
    fun getContentSectionData(
        request: ContentRequest,
        offset: Int? = null,
        limit: Int? = null
    ): Single<T>
}
