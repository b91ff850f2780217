/*
 * Runs a Room query on the repository's search history database and turns each row into a
 * SearchHistoryRoomModel, returning the list. The query stays with this callable and is released
 * only when the callable is finalized.
 */
package unnamed;

import android.database.Cursor;

import dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SearchHistoryCallable implements Callable {
    public final SearchHistoryRepository database;
    public final RoomSQLiteQuery query;

    public SearchHistoryCallable(SearchHistoryRepository searchHistoryRepository, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = searchHistoryRepository;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // The repository's database is cast to the generated Room database class; any other type
        // would throw ClassCastException here.
        Cursor cursor = DBUtil.query((SearchHistoryRoomDatabase_Impl) this.database.roomDatabase, this.query, false, null);
        try {
            // getColumnIndexOrThrow throws if the query result lacks any of the three columns,
            // instead of reading a bad index.
            int searchQueryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchQuery");
            int searchedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchedDate");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor order is date, query, user id; the two text columns map SQL NULL to
                // null.
                arrayList.add(new SearchHistoryRoomModel(cursor.getLong(searchedDateIndex), cursor.isNull(searchQueryIndex) ? null : cursor.getString(searchQueryIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when building a row fails.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
