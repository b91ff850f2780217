/*
 * Cached section in which the whole request list is held as one string.
 */
package dk.torletro.content.models.section.persistence

data class SectionRoomModel(
    val id: String,
    val title: String,
    val requests: String,
    val action: String?
)
