package unnamed;

import androidx.room.RoomDatabase;

import dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase_Impl;

import java.util.concurrent.Callable;

public final class SearchHistoryWriteTask implements Callable {
    public final DatabaseHolder databaseHolder;
    public final SearchHistory item;

    public SearchHistoryWriteTask(DatabaseHolder databaseHolder, SearchHistory searchHistory) {
        this.databaseHolder = databaseHolder;
        this.item = searchHistory;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        DatabaseHolder databaseHolder = this.databaseHolder;
        RoomDatabase roomDatabase = (SearchHistoryRoomDatabase_Impl) databaseHolder.database;
        // The insert runs in a transaction that commits only if setTransactionSuccessful is
        // reached.
        roomDatabase.beginTransaction();
        try {
            ((SearchHistoryDao) databaseHolder.dao).insert(this.item);
            roomDatabase.setTransactionSuccessful();
            roomDatabase.endTransaction();
            return null;
        } catch (Throwable th) {
            // A failed insert ends the transaction without marking it successful, so it rolls
            // back, and the error is rethrown to the caller.
            roomDatabase.endTransaction();
            throw th;
        }
    }
}
