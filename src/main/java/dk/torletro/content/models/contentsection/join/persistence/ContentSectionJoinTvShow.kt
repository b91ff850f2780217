/*
 * Room entity linking a TV show to a content section with its backend position; because contentId
 * alone is the primary key, each show has at most one row.
 */
package dk.torletro.content.models.contentsection.join.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent

@Entity(tableName = ContentSectionJoinTvShow.TABLE_NAME)
data class ContentSectionJoinTvShow(
        override val sectionId: String,
        @PrimaryKey
        override val contentId: String,
        override val positionFromBackend: Int,

) : ContentSectionJoinContent {
    companion object {
        const val TABLE_NAME = "ContentSectionJoinTvShow"
    }
}
