/*
 * Room access for PageLinkOld rows: the BaseDao operations, plus lookups by id and an upsert of
 * many rows.
 */
package unnamed

import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel

/** The PageLinkOld table (ContentDatabase.ratingDao()). */
interface PageLinkOldDao : BaseDao<PageLinkOldRoomModel> {
    /** The stored rows of the ids, in the table's order. */
    fun getByIds(ids: List<String>): List<PageLinkOldRoomModel>

    fun upsertAll(entities: List<PageLinkOldRoomModel>)
}
