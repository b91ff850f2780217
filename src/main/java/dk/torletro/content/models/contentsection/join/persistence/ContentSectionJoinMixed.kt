/*
 * Holds a content id, its output type and its backend position, and carries no Room table
 * annotation.
 */
package dk.torletro.content.models.contentsection.join.persistence

import dk.torletro.content.utils.OutputContentType

data class ContentSectionJoinMixed(
    val contentId: String,
    val outType: OutputContentType,
    val positionFromBackend: Int
)
