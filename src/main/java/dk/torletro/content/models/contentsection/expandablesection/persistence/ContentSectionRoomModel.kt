/*
 * Room entity storing one content section per id, with its count, template and expiry but no
 * content items.
 */
package dk.torletro.content.models.contentsection.expandablesection.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import dk.torletro.content.models.contentsection.ContentSection

@Entity(tableName = ContentSectionRoomModel.TABLE_NAME)
data class ContentSectionRoomModel(
    @PrimaryKey
    val id: String,
    val totalCount: Int,
    val subtitle: String?,
    val title: String,
    val position: Int,
    val template: ContentSection.Template,
    val expirationDate: Long
) {
    companion object {
        const val TABLE_NAME: String = "ContentSection"
        const val PRIMARY_KEY: String = "id"
    }
}
