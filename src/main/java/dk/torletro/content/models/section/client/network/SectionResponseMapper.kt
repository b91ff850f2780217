/*
 * Converts a successful content response into a ContentSection, taking position, label, expand
 * request and template from the originating request.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentRequest.ContentResponse
import dk.torletro.content.models.contentsection.ContentSection

import unnamed.ResultMapper
import unnamed.templateOf

class SectionResponseMapper(
    private val request: ContentRequest,
    private val impl: SectionClientApiImpl,
    private val sectionId: String?
)
    : ResultMapper<ContentResponse?, ContentSection> {

    override fun apply(o: ContentResponse?): ContentSection {
        // A null response fails here with a NullPointerException, which the caller's onErrorReturn
        // replaces with an empty section.
        val get = o!!
        // Content passes through mapContent to set program subtitles. The expiration date set
        // earlier becomes the section timestamp, and the sub-label is always empty.
        return get.mapToSection(
            sectionId,
            position = request.position,
            label = request.label ?: "",
            subLabel = "",
            expandRequest = request.expandRequest,
            template = request.templateOf(
                request.outputType
            ),
            totalCount = get.totalCount,
            content = SectionClientApiImpl.mapContent(
                get.content,
                impl.dateUtils
            ),
            timestamp = get.expirationDate
        )
    }
}
