/*
 * Room entity for a stored sort request, keyed by requestId.
 */
package dk.torletro.content.models.sorting.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ContentSortRequestRoomModel.TABLE_NAME)
data class ContentSortRequestRoomModel constructor(
    val request: String,
    @PrimaryKey val requestId: String,
    val title: String
) {

    companion object {
        /**
         * Must match the table named in the DAO's queries.
         */
        const val TABLE_NAME = "ContentSortRequest"
    }
}
