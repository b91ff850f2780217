/*
 * Room entity with the same join shape as the page link table but its own table name, storing page
 * link and section pairs with their backend position.
 */
package dk.torletro.content.models.contentsection.join.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent

@Entity(
        tableName = ContentSectionJoinPageLinkOld.TABLE_NAME,
        primaryKeys = ["contentId", "sectionId"]
)
data class ContentSectionJoinPageLinkOld(
        @ColumnInfo(name = ContentSectionJoinContent.SECTION_ID) override val sectionId: String,
        @ColumnInfo(name = ContentSectionJoinContent.CONTENT_ID) override val contentId: String,
        override val positionFromBackend: Int
): ContentSectionJoinContent {
    companion object {
        /**
         * The separate table name keeps these rows apart from the page link table.
         */
        const val TABLE_NAME = "ContentSectionJoinPageLinkOld"
    }
}
