/*
 * Shared shape of a row tying one content item to one section, with its position from the backend.
 */
package dk.torletro.content.models.contentsection.join

interface ContentSectionJoinContent {
    val sectionId: String
    val contentId: String
    val positionFromBackend: Int

    companion object {
        const val CONTENT_ID = "contentId"
        const val SECTION_ID = "sectionId"
    }
}
