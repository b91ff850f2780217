/*
 * Stores an expandable section's fields as mutable constructor properties, with the expand request
 * narrowed to the ContentRequestRoomImpl type. The content list sits outside the constructor and
 * starts empty.
 */
package dk.torletro.content.models.contentsection.expandablesection.persistence

import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomImpl
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.expandablesection.ExpandableSection
import unnamed.Content

data class ExpandableSectionRoomImpl(
    override var id: String,
    override var totalCount: Int,
    override var expandRequest: ContentRequestRoomImpl?,
    override var subtitle: String?,
    override var title: String,
    override var position: Int,
    override var template: ContentSection.Template,
    override var expirationDate: Long
) : ExpandableSection {

    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode, copy and toString; the JVM transient flag also makes serializers that
     * honor it skip it.
     */
    @Transient
    override var content = listOf<Content>()

    /**
     * Compile-time constants, usable as annotation arguments.
     */
    companion object {
        const val TABLE_EXPANDABLE_SECTION = "ExpandableSection"
        const val PRIMARY_KEY = "id"
    }
}
