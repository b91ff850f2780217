/*
 * Stores PageLink rows in the content database through Room. Each write runs inside its own
 * transaction: insert goes through the insertion adapter, delete through the deletion adapter, and
 * replaceAll runs the store's default replace logic so all of its steps commit or roll back
 * together. findByIds builds an IN query with one bound argument per id and maps each cursor row
 * to a PageLinkRoomModel.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import dk.torletro.content.models.pagelink.persistence.PageLinkRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

public final class PageLinkDao implements PageLinkStore {
    public final PageLinkDeletionAdapter deletionAdapter;
    public final MultiEntityInsertAdapter insertionAdapter;
    public final ContentDatabase_Impl database;

    public PageLinkDao(final ContentDatabase_Impl database) {
        this.database = database;

        this.insertionAdapter = new MultiEntityInsertAdapter(database, 1);
        this.deletionAdapter = new PageLinkDeletionAdapter(database);
        new SharedSqlStatement(database, 1);
    }

    @Override
    public final void replaceAll(ArrayList list) {
        this.database.beginTransaction();

        try {
            // If PageLinkStoreDefaults.replaceAll throws, setTransactionSuccessful is skipped and
            // endTransaction in finally rolls back everything it already did.
            PageLinkStoreDefaults.replaceAll(this, list);
            this.database.setTransactionSuccessful();
            return;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete(final ArrayList list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The transaction is marked successful only after the whole list is deleted; an
            // exception leaves it unmarked, so endTransaction rolls it back.
            this.deletionAdapter.deleteAll(list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ListBuilder insert(final List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The ListBuilder is returned only after the transaction is marked successful, and the
            // finally block still ends the transaction before the caller receives it.
            final ListBuilder listBuilder = this.insertionAdapter.insertAll(list);
            this.database.setTransactionSuccessful();
            return listBuilder;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findByIds(final List list) {
        final StringBuilder builder = IdHasher.newQueryBuilder("SELECT * FROM PageLink where id IN (");
        final int size = list.size();
        // The placeholder count, the argument count given to acquire and the bind indices all come
        // from list.size(); for example, three ids bind indices 1, 2 and 3.
        SqlPlaceholders.append(size, builder);
        builder.append(")");
        final String string = builder.toString();
        final TreeMap<Integer, RoomSQLiteQuery> pool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(string, size);
        int index = 1;
        for (final String s : (List<String>) list) {
            // A null id is bound as SQL NULL rather than skipped, which keeps the indices aligned;
            // NULL inside IN matches no row.
            if (s == null) {
                query.bindNull(index);
            }
            else {
                query.bindString(index, s);
            }
            ++index;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, query);

        try {
            final int idIndex = CursorUtil.columnIndex(cursor, "id");
            final int titleIndex = CursorUtil.columnIndex(cursor, "title");
            final int iconKeyIndex = CursorUtil.columnIndex(cursor, "iconKey");
            final int pathIndex = CursorUtil.columnIndex(cursor, "path");

            final ArrayList<PageLinkRoomModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id;
                // Every column is read null-safely, so a NULL value reaches the model as a null
                // string.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }

                String title;
                if (cursor.isNull(titleIndex)) {
                    title = null;
                }
                else {
                    title = cursor.getString(titleIndex);
                }

                String iconKey;
                if (cursor.isNull(iconKeyIndex)) {
                    iconKey = null;
                }
                else {
                    iconKey = cursor.getString(iconKeyIndex);
                }

                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                result.add(new PageLinkRoomModel(id, title, iconKey, path));
            }

            return result;
        }
        finally {
            // The cursor is closed and the query released whether mapping succeeds or throws;
            // release hands the query object back to Room's shared pool.
            cursor.close();
            query.release();
        }
    }
}
