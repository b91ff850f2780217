/*
 * Stores one content request as a row in a Room table, with its enum values kept as plain strings.
 */
package dk.torletro.content.models.contentrequest.persistence

import androidx.room.Entity

/**
 * Keying on both id and contentJoinId lets one request id appear under several join ids, but only
 * once under each.
 */
@Entity(
    tableName = ContentRequestRoomModel.TABLE_NAME,
    primaryKeys = [
        ContentRequestRoomModel.PRIMARY_KEY_ID,
        ContentRequestRoomModel.PRIMARY_KEY_CONTENT_JOIN_ID,
    ],
)
data class ContentRequestRoomModel(
    val id: String,
    val contentJoinId: String,
    val position: Int,
    val label: String,
    val size: String,
    val template: String,
    val layout: String?,
    val outputType: String,
    val requestUrl: String,
    val pageLinkId: String?,
) {
    companion object {
        const val TABLE_NAME = "ContentRequest"
        /**
         * Room names columns after their properties here, so these key names must match the
         * property names.
         */
        const val PRIMARY_KEY_ID = "id"
        const val PRIMARY_KEY_CONTENT_JOIN_ID = "contentJoinId"
    }
}
