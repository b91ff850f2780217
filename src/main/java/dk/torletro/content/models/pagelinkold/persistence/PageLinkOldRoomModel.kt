/*
 * Room entity for the PageLinkOld table, keyed by the id column, with requests stored as a single
 * String rather than a related table.
 */
package dk.torletro.content.models.pagelinkold.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PageLinkOldRoomModel.TABLE_NAME)
data class PageLinkOldRoomModel(
        @PrimaryKey
        @ColumnInfo(name = PageLinkOldRoomModel.PRIMARY_KEY)
        val id: String,
        @ColumnInfo val title: String,
        @ColumnInfo val requests: String
) {
    /**
     * Annotations read these as compile-time constants.
     */
    companion object {
        const val TABLE_NAME = "PageLinkOld"
        const val PRIMARY_KEY = "id"
    }
}
