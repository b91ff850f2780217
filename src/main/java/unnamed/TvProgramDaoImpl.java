/*
 * Room data-access object for TvProgram rows in the content database. Each write wraps the insert
 * adapter, the update statement or the shared upsert helper in a transaction that commits only if
 * setTransactionSuccessful is reached and is ended in finally. toRoomList builds a dynamic IN
 * query and maps each cursor row to a TvProgramRoomModel with nested channel info.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import dk.torletro.content.models.program.persistence.TvProgramRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

public final class TvProgramDaoImpl implements TvProgramRoomDao {
    public final TvProgramRoomInsertAdapter __insertionAdapterOfTvProgram;
    public final ContentDatabase_Impl __db;
    public final TvProgramUpdateStatement __preparedStmtOfDeleteByIds;

    public TvProgramDaoImpl(ContentDatabase_Impl contentDatabase_Impl) {
        this.__db = contentDatabase_Impl;
        this.__insertionAdapterOfTvProgram = new TvProgramRoomInsertAdapter(contentDatabase_Impl);
        this.__preparedStmtOfDeleteByIds = new TvProgramUpdateStatement(contentDatabase_Impl);
        new TvProgramQuery(contentDatabase_Impl);
    }

    @Override
    public final void updateAll(final List arrayList) {
        // Fails fast if a coroutine-based transaction is already open, since this method opens its
        // own blocking one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If this throws part-way, success is never marked and endTransaction rolls back every
            // row already touched.
            this.__preparedStmtOfDeleteByIds.handleMultiple(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List insertAndReturnIds(List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The ids are captured before success is marked; finally still runs endTransaction
            // before the caller receives them.
            List result = this.__insertionAdapterOfTvProgram.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final ArrayList toRoomList(List list) {
        RoomSQLiteQuery query;
        // For three ids the SQL becomes "SELECT * FROM TvProgram WHERE id IN (?,?,?)", and acquire
        // reserves three bind slots.
        StringBuilder builder = new StringBuilder("SELECT * FROM TvProgram WHERE id IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        // SQLite bind indices start at 1; i advances once per id, null or not.
        int i = 1;
        query = RoomSQLiteQuery.acquire(builder.toString(), list.size());
        Iterator<?> it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null id is bound as SQL NULL, which matches no row in an IN test.
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        // The false argument tells DBUtil.query not to copy the cursor into memory; null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Column positions are looked up once before the loop; a missing column throws
            // IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int beginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beginInSeconds");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endInSeconds");
            int actualBeginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualBeginInSeconds");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int totalInArchiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalInArchive");
            int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
            int mediaPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaPath");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int progressSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progressSeconds");
            int progressPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progressPercentage");
            int canStartOverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canStartOver");
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelid");
            int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelname");
            int channelLogoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channellogoUrl");
            // Rows come back in whatever order SQLite returns them, not in input order, and a
            // repeated input id still matches its row once.
            ArrayList<TvProgramRoomModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                // Primitive reads turn NULL in these columns into 0, while the two progress
                // columns stay Integer so null differs from zero.
                long begin = cursor.getLong(beginIndex);
                long end = cursor.getLong(endIndex);
                long actualBegin = cursor.getLong(actualBeginIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                int totalInArchive = cursor.getInt(totalInArchiveIndex);
                String coverUrl = cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex);
                String mediaPath = cursor.isNull(mediaPathIndex) ? null : cursor.getString(mediaPathIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                Integer progressSeconds = cursor.isNull(progressSecondsIndex) ? null : Integer.valueOf(cursor.getInt(progressSecondsIndex));
                Integer progressPercentage = cursor.isNull(progressPercentageIndex) ? null : Integer.valueOf(cursor.getInt(progressPercentageIndex));
                // Any non-zero integer reads as true.
                boolean canStartOver = cursor.getInt(canStartOverIndex) != 0;
                long channelId = cursor.getLong(channelIdIndex);
                result.add(new TvProgramRoomModel(id, title, begin, end, actualBegin, subtitle, totalInArchive, coverUrl, mediaPath, summary, new TvProgramRoomModel.ChannelInfoRoomModel(channelId, cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex), cursor.isNull(channelLogoUrlIndex) ? null : cursor.getString(channelLogoUrlIndex)), progressSeconds, progressPercentage, canStartOver));
            }
            return result;
        } finally {
            // Both are freed even if mapping a row throws; release returns the query to Room's
            // shared pool, so it must not be used afterwards.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void saveAll(final List<TvProgramRoomModel> list) {
        this.__db.beginTransaction();
        try {
            // Inside the transaction, a null list throws, success is never marked, and finally
            // ends the transaction.
            Intrinsics.checkNotNullParameter(list, "tvPrograms");
            // Runs while the transaction is open, so its work on this database commits or rolls
            // back as one unit.
            BaseDaoDefaults.upsertAll(this, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
