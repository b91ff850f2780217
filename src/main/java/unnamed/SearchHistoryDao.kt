/*
 * Rx DAO keyed by user: history is read per user id, and a delete needs both the user and the
 * exact query.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Search history of SearchHistoryRoomDatabase: one row per query and user.
 */
interface SearchHistoryDao {
    fun insert(item: SearchHistoryRoomModel): Completable

    fun getSearchHistory(userId: String): Single<List<SearchHistoryRoomModel>>

    fun delete(userId: String, searchQuery: String): Completable
}
