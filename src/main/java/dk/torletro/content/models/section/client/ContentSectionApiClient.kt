/*
 * Contract for fetching one content section for a request as a single asynchronous Single result.
 */
package dk.torletro.content.models.section.client

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import io.reactivex.Single

interface ContentSectionApiClient {
    fun getSection(request: ContentRequest): Single<ContentSection>
}
