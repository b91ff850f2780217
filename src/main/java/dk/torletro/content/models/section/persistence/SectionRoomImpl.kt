/*
 * Holds a section stored through Room; action and requests sit outside the constructor, so they
 * must be assigned after creation.
 */
package dk.torletro.content.models.section.persistence

import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomImpl
import dk.torletro.content.models.section.Section

data class SectionRoomImpl(
    override val id: String,
    override val title: String,
    override val position: Int,
    override val enabled: Boolean
) : Section {

    override var action: String? = null
    /**
     * Reading this before it is assigned throws.
     */
    override lateinit var requests: List<ContentRequestRoomImpl>

    companion object {
        const val TABLE_SECTION = "Section"
        const val PRIMARY_KEY = "id"
    }
}
