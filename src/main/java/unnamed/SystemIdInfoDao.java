/*
 * Reads, inserts and deletes rows of the SystemIdInfo table, which maps a work_spec_id to an
 * integer system_id, through a WorkDatabase_Impl. When the object is built from the database, its
 * three Object fields hold the database, an insert adapter and a delete statement. The query
 * methods cast the fields to those types, so they need that constructor. The other constructors
 * reuse the fields for other data: a byte array, a name and a text, or paired animations built
 * from a list of Mask objects.
 */
package unnamed;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class SystemIdInfoDao {

    public final Object first;
    public final Object second;
    public final Object third;

    public SystemIdInfoDao(byte[] inputText, String fileName, String outputText) {
        this.first = inputText;
        this.second = fileName;
        this.third = outputText;
    }

    public SystemIdInfo getSystemIdInfo(String workSpecId) {
        TreeMap<Integer, QueryParams> treeMap = QueryParams.queryPool;
        // Takes a pooled query with one bind slot. A null id is bound as SQL NULL, which
        // work_spec_id=? never matches, so the result is null.
        QueryParams queryParams = QueryParams.acquire("SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            queryParams.bindNull(1);
        } else {
            queryParams.bindString(1, workSpecId);
        }
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryResults = DBUtil.query(roomDatabase, queryParams);
        try {
            int columnIndexWorkSpecId = CursorUtil.getColumnIndexOrThrow(queryResults, "work_spec_id");
            int columnIndexSystemId = CursorUtil.getColumnIndexOrThrow(queryResults, "system_id");
            SystemIdInfo systemIdInfo = null;
            // Only the first row is read; a query with no rows gives null.
            if (queryResults.moveToFirst()) {
                String string = queryResults.getString(columnIndexWorkSpecId);
                systemIdInfo = new SystemIdInfo(string, queryResults.getInt(columnIndexSystemId));
            }
            return systemIdInfo;
        } finally {
            // Both are released even when reading throws, which returns the query to the pool for
            // reuse.
            queryResults.close();
            queryParams.release();
        }
    }

    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((InsertAdapter) this.second).insert(systemIdInfo);
            // This line runs only if the insert succeeds; otherwise endTransaction rolls the
            // insert back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public void deleteSystemIdInfo(String workSpecId) {
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteQueryStatement = (DeleteQueryStatement) this.third;
        SqlStatementBinder statement = deleteQueryStatement.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // The shared statement is released after the transaction ends, whether or not the
            // delete threw, so the next call can acquire it again.
            deleteQueryStatement.release(statement);
        }
    }

    /**
     * For each mask, its path animation goes into first and its opacity animation into second at
     * the same index, so position i in both lists belongs to mask i. third keeps the source list.
     */
    public SystemIdInfoDao(List list) {
        this.third = list;
        this.first = new ArrayList(list.size());
        this.second = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) this.first).add(((Mask) list.get(i)).maskPath.createAnimation());
            AnimatableIntegerValue opacity = ((Mask) list.get(i)).opacity;
            ((ArrayList) this.second).add(opacity.createAnimation());
        }
    }

    public SystemIdInfoDao(WorkDatabase_Impl workDatabase) {
        this.first = workDatabase;
        this.second = new InsertAdapter(workDatabase, 0);
        this.third = new DeleteQueryStatement(workDatabase, 1);
    }
}
