/*
 * Implementations produce PagingData as an RxJava Observable, typed to one ContentItem subtype.
 */
package unnamed

import androidx.paging.PagingData
import dk.torletro.content.models.contentrequest.ContentRequest
import io.reactivex.Observable

/** The pages of one content request's items ("view all"), and a way to load them afresh. */
interface PagedContentRepository<T : ContentItem> {
    fun load(request: ContentRequest): Observable<PagingData<T>>
    fun invalidate()
}
