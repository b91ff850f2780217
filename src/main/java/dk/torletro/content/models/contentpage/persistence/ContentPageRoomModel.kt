/*
 * Flat cache row for a content page, with top actions held as strings and constants naming its
 * table and key column.
 */
package dk.torletro.content.models.contentpage.persistence

data class ContentPageRoomModel(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val path: String,
    val expirationDate: Long,
    val topActions: List<String>?
) {
    companion object {
        const val TABLE_CONTENT_PAGE = "ContentPage"
        const val PRIMARY_KEY = "id"
    }
}
