/*
 * Reads and writes PageLinkOld rows in the content database through Room adapters. Batch updates
 * and inserts each run in a single transaction, and upsertAll wraps BaseDaoDefaults.upsertAll in
 * one. getByIds maps each matching row's id, title and requests columns into a
 * PageLinkOldRoomModel. Writes mark the transaction successful only after the delegate returns and
 * always end it in a finally block, so an exception rolls the whole batch back.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

public final class PageLinkOldDao_Impl implements PageLinkOldDao {
    public final ContentDatabase_Impl database;
    public final PageLinkOldInsertionAdapter insertionAdapter;
    public final PageLinkOldUpdateAdapter updateAdapter;

    public PageLinkOldDao_Impl(ContentDatabase_Impl contentDatabase_Impl) {
        this.database = contentDatabase_Impl;
        this.insertionAdapter = new PageLinkOldInsertionAdapter(contentDatabase_Impl);
        this.updateAdapter = new PageLinkOldUpdateAdapter(contentDatabase_Impl);
        new PageLinkOldDeletionAdapter(contentDatabase_Impl);
    }

    @Override
    public void updateAll(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List insertAndReturnIds(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List ids = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAll(List list) {
        this.database.beginTransaction();
        try {
            // All writes made inside upsertAll commit together only if it returns normally; an
            // exception skips setTransactionSuccessful and endTransaction rolls them back.
            BaseDaoDefaults.upsertAll(this, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList getByIds(List list) {
        StringBuilder sb = new StringBuilder("SELECT * FROM PageLinkOld where id IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        String sql = sb.append(")").toString();
        // One placeholder per id; example: ids "a" and "b" give "IN (?,?)" with "a" bound at 1 and
        // "b" at 2. A null id is bound as NULL, which IN never matches.
        RoomSQLiteQuery p = RoomSQLiteQuery.acquire(sql, size);
        int i2 = 1;
        for (String str2 : (List<String>) list) {
            if (str2 == null) {
                p.bindNull(i2);
            } else {
                p.bindString(i2, str2);
            }
            i2++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, p, false, null);
        try {
            // Columns are located by name, so the mapping does not depend on the table's column
            // order.
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int titleIndex = CursorUtil.getColumnIndex(query, "title");
            int requestsIndex = CursorUtil.getColumnIndex(query, "requests");
            // Sized to the row count so the list does not grow while it fills.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String requests = null;
                String str = query.isNull(idIndex) ? null : query.getString(idIndex);
                String string = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                if (!query.isNull(requestsIndex)) {
                    requests = query.getString(requestsIndex);
                }
                arrayList.add(new PageLinkOldRoomModel(str, string, requests));
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are released on every path, including a failed read.
            query.close();
            p.release();
        }
    }
}
