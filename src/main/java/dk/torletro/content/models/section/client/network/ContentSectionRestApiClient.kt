/*
 * Fetches raw section data through a client chosen for each request and turns it into a
 * ContentSection. The client factory picks the data client, that client's Single supplies the
 * data, and the section factory combines it with the original request.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClientFactory
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.ContentSectionFactory
import dk.torletro.content.models.section.client.ContentSectionApiClient
import io.reactivex.Single

class ContentSectionRestApiClient(private val clientFactory: ContentSectionDataApiClientFactory,
                                           private val contentSectionFactory: ContentSectionFactory) : ContentSectionApiClient {

    override fun getSection(request: ContentRequest): Single<ContentSection> {
        return clientFactory
                .getClientByOutType(request)
                .getContentSectionData(request)
                .map {
                    // Runs only on success; an error from the data client goes straight to the
                    // subscriber and never reaches the factory.
                    contentSectionFactory.createContentSection(request, it)
                }
    }
}
