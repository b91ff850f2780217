/*
 * Contract for deciding how a requested section is displayed, by turning a request into a section
 * template.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection

interface ContentSectionTemplateMapper {
    fun mapDisplayTemplate(contentRequest: ContentRequest): ContentSection.Template
}
