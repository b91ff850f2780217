/*
 * Room entity that stores one page link per row in the PageLink table, keyed by its id string.
 */
package dk.torletro.content.models.pagelink.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PageLinkRoomModel.TABLE_PAGE_LINK)
data class PageLinkRoomModel(
    @PrimaryKey
    @ColumnInfo(name = PageLinkRoomModel.PRIMARY_KEY)
    val id: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "iconKey")
    val iconKey: String?,
    @ColumnInfo(name = "path")
    val path: String
) {
    companion object {
        const val TABLE_PAGE_LINK = "PageLink"
        const val PRIMARY_KEY = "id"
    }
}
