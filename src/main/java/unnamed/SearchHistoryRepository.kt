/*
 * A DAO written directly against Room's database. Inserts go through ContentValues, reads through
 * a RoomSQLiteQuery run by SearchHistoryCallable, and deletes through the shared prepared
 * statement of DeleteSearchQueryStatement. insert is deferred: its SearchHistoryWriteTask runs
 * only when the Completable is subscribed.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import io.reactivex.Completable
import io.reactivex.Single

/**
 * SearchHistoryDao of SearchHistoryRoomDatabase_Impl.
 */
class SearchHistoryRepository(@JvmField val roomDatabase: RoomDatabase) : SearchHistoryDao {
    private val deleteStatement = DeleteSearchQueryStatement(roomDatabase)

    /** Same query and user replace the older row, so only its date changes. */
    fun insertRow(item: SearchHistoryRoomModel) {
        val values = ContentValues()
        values.put("searchQuery", item.searchQuery)
        values.put("searchedDate", item.searchedDate)
        values.put("userId", item.userId)
        // Runs on the caller's thread and outside any explicit transaction.
        roomDatabase.openHelper.writableDatabase.insert("search_query_history", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun insert(item: SearchHistoryRoomModel): Completable =
        Completable.fromCallable(SearchHistoryWriteTask(this, item))

    @Suppress("UNCHECKED_CAST")
    override fun getSearchHistory(userId: String): Single<List<SearchHistoryRoomModel>> = Single.fromCallable {
        // Newest first; the query is acquired and bound inside the callable, so each subscription
        // runs it anew.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM search_query_history WHERE userId = ? ORDER BY searchedDate DESC", 1)
        query.bindString(1, userId)
        // SearchHistoryCallable runs inline here, on the subscriber's thread.
        SearchHistoryCallable(this, query).call() as List<SearchHistoryRoomModel>
    }

    override fun delete(userId: String, searchQuery: String): Completable = Completable.fromAction {
        // The statement is shared, so every use is bracketed by acquire and release; the outer
        // finally releases it even when the delete fails.
        val statement = deleteStatement.acquire()
        statement.bindString(1, userId)
        statement.bindString(2, searchQuery)
        try {
            // beginTransaction sits inside the outer try, so a failure to begin still releases the
            // statement; endTransaction without setTransactionSuccessful rolls the delete back.
            roomDatabase.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }
}
