/*
 * Pairs one section id with one content id and keeps the position that the item arrived with.
 */
package dk.torletro.content.models.contentsection.join.persistence

import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent

data class ContentSectionJoinLogoPagelink(
    override val sectionId: String,
    override val contentId: String,
    override val positionFromBackend: Int
) : ContentSectionJoinContent {

    /**
     * Compile-time constant, usable in annotation arguments.
     */
    companion object {
        const val TABLE_NAME = "ContentSectionJoinLogoPagelink"
    }
}
