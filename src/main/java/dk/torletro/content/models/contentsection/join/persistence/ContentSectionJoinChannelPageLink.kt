/*
 * Room entity recording which channel page links belong to which section, one row per content and
 * section pair, plus the position the backend sent.
 */
package dk.torletro.content.models.contentsection.join.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent

/**
 * The key strings must match the column-name constants, so one content can appear in many sections
 * but only once in each.
 */
@Entity(
    tableName = ContentSectionJoinChannelPageLink.TABLE_NAME,
    primaryKeys = ["contentId", "sectionId"]
)
data class ContentSectionJoinChannelPageLink(
    @ColumnInfo(name = ContentSectionJoinContent.SECTION_ID) override val sectionId: String,
    @ColumnInfo(name = ContentSectionJoinContent.CONTENT_ID) override val contentId: String,
    override val positionFromBackend: Int
): ContentSectionJoinContent {
    companion object {
        const val TABLE_NAME = "ContentSectionJoinChannelPageLink"
    }
}
