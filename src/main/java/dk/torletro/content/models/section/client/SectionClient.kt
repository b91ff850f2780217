package dk.torletro.content.models.section.client

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection

import unnamed.Content
import io.reactivex.Single

/**
 * Defines methods for clients to retrieve and store rows of ContentSections.
 */
interface SectionClient {

    /**
     * Returns a piece of Content by its id and output type.
     *
     * @param id The id of the Content.
     * @param outType The output type of the Content.
     * @return The Content or null.
     */
    fun getContentSync(id: String, outType: String): Content?

    /**
     * A call that will basically just return the ContentSection the provided ContentRequest describes.
     *
     * @param request The ContentRequest describing the ContentSection.
     * @param sectionId The id of the section that we're looking for.
     * @return A [ContentSection].
     */
    fun getSection(request: ContentRequest, sectionId: String): Single<ContentSection>

    /**
     * Inserts the ContentSection into the cache.
     *
     * If the operation fails an error should be thrown or logged.
     *
     * @param section The ContentSection to insert.
     * @param sectionId The ID of the section we are inserting.
     */
    fun insertSection(section: ContentSection, sectionId: String)

    /**
     * Takes a [ContentRequest] and exchanges it with a [ContentSection] which stores all the Contents belonging to it.
     *
     * @param request The ContentRequest describing the ContentSection and various params.
     * @return The [ContentSection].
     *
     *  @see getSection
     */
    fun getExpandedSection(request: ContentRequest): Single<ContentSection>

    /**
     * Deletes the given ContentSection belonging to the given ContentRequest.
     *
     * @param request Used to lookup the section.
     *
     * @param section The ContentSection to delete.
     */
    fun deleteSection(request: ContentRequest, section: ContentSection)


}
