package dk.torletro.content.models.contentsection

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.section.client.network.ContentSectionTemplateMapper

import java.util.concurrent.TimeUnit

import okhttp3.Headers.Companion.headersOf
import unnamed.ContentItem

/**
 * Creates a [ContentSection] from the responses we get from the content service.
 */
class ContentSectionFactory(
    private val expirationDateCalculator: ExpirationDateCalculator,
    private val contentSectionTemplateMapper: ContentSectionTemplateMapper
) {

    // Earliest accepted expiration date, in epoch milliseconds
    private val minimumExpirationDate: Long = 1577880000000L

    /**
     * Creates a [ContentSection] for a [ContentRequest] that succeeded.
     *
     * @param request The request object as it was sent to the server
     * @param contentSectionData The data received from the server
     */
    fun createContentSection(
        request: ContentRequest,
        contentSectionData: ContentSectionData,
    ): ContentSection {
        // The server value is checked against the same floor as locally computed dates, so a
        // missing or zeroed expiration fails fast with IllegalArgumentException instead of
        // producing a section that is already expired.
        val expirationDate = contentSectionData.expirationDate
        require(expirationDate >= minimumExpirationDate) {
            "Valid expiration date must be set when creating Content Section"
        }

        return ContentSection(
            id = request.id,
            title = request.label,
            position = request.position,
            template = contentSectionTemplateMapper.mapDisplayTemplate(request),
            content = contentSectionData.data,
            totalContentCount = contentSectionData.totalCount,
            expirationDate = expirationDate,
            expandRequest = request.expandRequest
        )
    }

    /**
     * Creates a [ContentSection] for a [ContentRequest] that is broken in some way.
     * Marks the Content Section as expired after 30 seconds.
     */
    fun createFailedContentSection(request: ContentRequest): ContentSection {
        // The failed section expires 30 seconds (30000 ms) after the base date, so the request is
        // retried soon instead of the empty result being kept.
        val expirationDate = expirationDateCalculator.getExpirationDate(
            headers = headersOf(),
            minimumExpirationDurationMs = TimeUnit.SECONDS.toMillis(30L),
        )
        // Guards against the calculator returning an unset or too-early date; without it a failed
        // section could be treated as expired immediately or never retried.
        require(expirationDate >= minimumExpirationDate) {
            "Valid expiration date must be set when creating Content Section"
        }

        return ContentSection(
            id = request.id,
            title = request.label,
            position = request.position,
            totalContentCount = 0,
            template = contentSectionTemplateMapper.mapDisplayTemplate(request),
            pageLink = request.pageLink,
            expandRequest =  request.expandRequest,
            expirationDate = expirationDate,
            content = emptyList(),
        )
    }

    /**
     * Creates a [ContentSection] that never expires
     */
    fun createNonExpiringContentSection(
        id: String,
        title: String,
        template: ContentSection.Template,
        sectionContent: List<ContentItem>,
        position: Int = 0,
        expandRequest: ContentRequest? = null
    ): ContentSection =
        ContentSection(
            id = id,
            title = title,
            position = position,
            template = template,
            totalContentCount = sectionContent.size,
            expirationDate = Long.MAX_VALUE,
            content = sectionContent,
            expandRequest = expandRequest
        )

    /**
     * Copies paging, expansion and sorting info from the request onto an existing section;
     * content, template and expiration date are kept as they are.
     */
    fun populateSectionWithRequestInfo(
        contentSection: ContentSection,
        request: ContentRequest,
    ): ContentSection =
        contentSection.copy(
            expandRequest = request.expandRequest,
            pageLink = request.pageLink,
            sortRequests = request.sortRequests,
            selectedSortRequest = if (request.sortRequests.isEmpty()) {
                // With no sort options there is nothing to mark as selected.
                null
            } else {
                // The request URL of this request identifies which of its sort options is
                // currently selected.
                request.requestUrl
            },
        )

    /**
     * Builds the one section a content or filter page shows for a request from the rows the
     * request answered with: the first row's title and template, the items of all rows, under the
     * request's id. Without rows the section is empty.
     */
    fun buildSection(requestId: String, rows: List<ContentSection>): ContentSection =
        rows.firstOrNull()?.copy(
            id = requestId,
            content = rows.flatMap { it.content },
            totalContentCount = rows.sumOf { it.totalContentCount },
        ) ?: createNonExpiringContentSection(
            requestId, "",
            ContentSection.Template.ContentCardLandscape(ContentRequest.CardSize.MEDIUM, ContentRequest.CardLayout.GRID),
            emptyList(),
        )

    /**
     * Creates the section of a request from items that the app holds itself (FactorySectionLoader),
     * in the request's template; it never expires.
     */
    fun create(content: List<ContentItem>, request: ContentRequest): ContentSection =
        createNonExpiringContentSection(
            request.id, request.label, contentSectionTemplateMapper.mapDisplayTemplate(request), content,
            request.position, request.expandRequest,
        )

    /**
     * Creates a copy of [contentSection] with new content and template
     */
    fun createContentSection(
        contentSection: ContentSection,
        content: List<ContentItem>,
        template: ContentSection.Template,
    ): ContentSection {
        // A copied section keeps its original expiration date, so an invalid one is rejected here
        // rather than carried forward.
        require(contentSection.expirationDate >= minimumExpirationDate) {
            "Valid expiration date must be set when creating Content Section"
        }

        return contentSection.copy(
            content = content,
            totalContentCount = content.size,
            template = template,
        )
    }
}
