/*
 * Room queries that read sort requests by id and store them so that a put replaces old rows,
 * deleting them inside one transaction.
 */
package dk.torletro.content.models.sorting.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ContentSortRequestDao {

    @Query("SELECT * FROM ContentSortRequest WHERE requestId IN (:requestIds)")
    fun getSortRequestsByRequestIds(requestIds: List<String>): List<ContentSortRequestRoomModel>

    @Insert
    fun _insertSortRequests(requests: List<ContentSortRequestRoomModel>)

    @Query("DELETE FROM ContentSortRequest WHERE requestId = :requestId")
    fun _deleteSortRequest(requestId: String)

    // Replaces any stored rows for the same request ids before inserting the new ones.
    @Transaction
    fun putContentSortRequests(requests: List<ContentSortRequestRoomModel>) {
        // toSet deletes each id once, but the input must still hold one entry per id, since the
        // default insert aborts on a duplicate key.
        requests.map { it.requestId }.toSet().forEach { requestId ->
            _deleteSortRequest(requestId)
        }

        _insertSortRequests(requests)
    }

}
