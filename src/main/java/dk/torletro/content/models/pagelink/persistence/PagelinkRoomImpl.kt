/*
 * Immutable pagelink value whose content requests use the persistence-layer ContentRequestRoomImpl
 * type.
 */
package dk.torletro.content.models.pagelink.persistence

import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomImpl
import dk.torletro.content.models.pagelink.Pagelink

data class PagelinkRoomImpl(
    override val id: String,             // pagelink identifier (the primary key)
    override val title: String,          // pagelink title
    override val requests: List<ContentRequestRoomImpl>
): Pagelink {

    companion object {

        /**
         * Table and key column names are compile-time constants, so they can be used as annotation
         * arguments.
         */
        const val TABLE_PAGELINK = "Pagelink"
        const val PRIMARY_KEY = "id"
    }
}
