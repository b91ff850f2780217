/*
 * Runs one of two Room queries, chosen by mode. Mode 0 reads reminder rows into a list of
 * AlarmReminder objects, and any other mode reads one integer from the first column of the first
 * row. The owner is cast to ReminderDaoImpl in mode 0 and to NpvrDaoImpl otherwise, so mode and
 * owner must agree or the cast throws ClassCastException. Each cursor is closed in a finally block
 * whether reading succeeds or throws, and the query is released when the task is finalized.
 */
package unnamed;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class DatabaseQueryTask implements Callable {
    /**
     * 0 selects the reminder-list query, and every other value selects the single-integer query.
     */
    public final int mode;
    public final Object owner;
    public final QueryParams query;

    public DatabaseQueryTask(Object owner, QueryParams query, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void finalize() {
        switch (this.mode) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                ArrayList reminders;

                Cursor cursor = DBUtil.query((AlarmReminderDatabase_Impl) ((ReminderDaoImpl) this.owner).database, this.query);
                try {
                    // Each lookup throws if the column is absent, so the mode 0 query must select
                    // all eleven columns.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaPath");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "remindInMinutes");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "remindTimestamp");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "programBegin");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "urlId");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "channelLogo");
                    // The list is presized to the row count, so no rows gives an empty list rather
                    // than an exception.
                    reminders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int programId = cursor.getInt(columnIndex);
                        String mediaPath = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        int channelId = cursor.getInt(columnIndex3);
                        int remindInMinutes = cursor.getInt(columnIndex4);
                        long remindTimestamp = cursor.getLong(columnIndex5);
                        // A NULL programBegin stays null and yields no Date; a stored 0 becomes a
                        // Date at the epoch.
                        Object programBegin = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                        Object date = programBegin == null ? null : new Date(((Long) programBegin).longValue());
                        String title = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                        String coverUrl = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                        String urlId = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                        String channelName = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                        // The constructor takes the four numeric values first, then the six
                        // strings, then the Date, which is not the column order.
                        reminders.add(new AlarmReminder(programId, channelId, remindInMinutes, remindTimestamp, mediaPath, title, coverUrl, urlId, channelName, cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11), (Date) date));
                    }

                    return reminders;
                } finally {
                    cursor.close();
                }

            default:
                Cursor cursor1 = DBUtil.query(((NpvrDaoImpl) this.owner).database, this.query);
                try {
                    Integer result = null;
                    // Only the first column of the first row is read. No rows and a NULL value
                    // both leave result null.
                    if (cursor1.moveToFirst()) {
                        if (!cursor1.isNull(0)) {
                            result = cursor1.getInt(0);
                        }
                    }
                    if (result == null) {
                        // The exception message includes the SQL of the query that produced
                        // nothing.
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                    return result;
                } finally {
                    cursor1.close();
                }
        }
    }
}
