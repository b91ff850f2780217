/*
 * Local store for content sections. It reads a section by id and output type as a Flowable of
 * optional values, inserts and deletes sections, and expires them by id list or all at once.
 */
package dk.torletro.content.models.section.client.persistence

import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.OptionalContentSection
import dk.torletro.content.utils.OutputContentType
import io.reactivex.Flowable

interface ContentSectionCache {
    fun getSection(id: String, cardType: OutputContentType): Flowable<OptionalContentSection>
    fun insertSection(contentSection: ContentSection)
    fun deleteSection(id: String)
    fun expireSections(ids: List<String>)
    fun expireAllSections()
}
