/*
 * Turns any error from a section request into an empty section that keeps the request's label and
 * template.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.domain.EmptySection

import unnamed.Content
import unnamed.ResultMapper
import unnamed.templateOf

class EmptySectionFallback(
    private val request: ContentRequest,
    private val impl: SectionClientApiImpl,
    private val sectionId: String?
)
    : ResultMapper<Throwable, ContentSection> {

    /**
     * The throwable is ignored. A null sectionId or label becomes an empty string, and the
     * template is derived from the request's output type.
     */
    override fun apply(o: Throwable): ContentSection {
        return EmptySection(
            id = sectionId ?: "",
            label = request.label ?: "",
            template = request.templateOf(request.outputType),
            contentList = emptyList<Content>()
        )
    }
}
