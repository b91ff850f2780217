/*
 * Defines, as RxJava streams, how a content request's section is loaded and how callers learn that
 * the request's content must be loaded again.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import io.reactivex.Observable

/**
 * The sections of content requests, and the signal that a request's content changed and has to be
 * loaded again.
 */
interface ContentRepository {
    fun loadSection(request: ContentRequest): Observable<ContentSection>

    fun observeUpdates(request: ContentRequest): Observable<Any>
}
