/*
 * Callable that inserts one search-history row inside a Room transaction and returns null.
 */
package unnamed;

import androidx.room.RoomDatabase;

import dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase_Impl;

import java.util.concurrent.Callable;

public final class SearchHistoryWriteTask implements Callable {
    public final SearchHistoryRepository databaseHolder;
    public final SearchHistoryRoomModel item;

    public SearchHistoryWriteTask(SearchHistoryRepository databaseHolder, SearchHistoryRoomModel searchHistory) {
        this.databaseHolder = databaseHolder;
        this.item = searchHistory;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SearchHistoryRepository databaseHolder = this.databaseHolder;
        RoomDatabase roomDatabase = (SearchHistoryRoomDatabase_Impl) databaseHolder.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            databaseHolder.insertRow(this.item);
            // Without this mark, endTransaction rolls the insert back.
            roomDatabase.setTransactionSuccessful();
            roomDatabase.endTransaction();
            return null;
        } catch (Throwable th) {
            // On failure the transaction is ended unmarked, undoing the insert, and the original
            // error is rethrown.
            roomDatabase.endTransaction();
            throw th;
        }
    }
}
