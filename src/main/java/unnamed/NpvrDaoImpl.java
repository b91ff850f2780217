/*
 * Reads and replaces the NPVR tables with raw queries on the open helper's database. Each read
 * opens a cursor, maps columns by name through the text, integer, nullableInteger and date
 * helpers, and closes the cursor on exit. Each write deletes the table's rows and inserts the new
 * ones inside one transaction, so a failure leaves the old rows in place. getQuota rebuilds only
 * the last quota row, which matches setQuota keeping a single row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import dk.soltanex.npvr.data.cache.database.NpvrDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO over the NPVR recording, series and quota tables; each replacing write runs in its own
 * transaction on the open helper's database (the repository is also read on the main thread). A recording's program is stored in the recording's own row
 * (the NpvrRecording columns after playingUrlHttp), dates as epoch milliseconds and the recording
 * type by its ordinal.
 */
public final class NpvrDaoImpl implements NpvrDao
{
    /**
     * Every method gets its readable or writable database from this object's open helper.
     */
    public final NpvrDatabase_Impl database;

    public NpvrDaoImpl(NpvrDatabase_Impl database)
    {
        this.database = database;
    }

    @Override
    public final List<NpvrRecordingRoom> getRecordings()
    {
        ArrayList<NpvrRecordingRoom> recordings = new ArrayList<>();
        // Try-with-resources closes the cursor even when mapping a row throws. A column missing
        // from the table makes getColumnIndexOrThrow throw IllegalArgumentException.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT * FROM NpvrRecording")) {
            while (cursor.moveToNext()) {
                // toKeep is stored as 0 or 1, and any nonzero value reads back as true.
                recordings.add(new NpvrRecordingRoom(
                        text(cursor, "eventId"), text(cursor, "expirationDate"), text(cursor, "recordId"),
                        text(cursor, "seriesId"), text(cursor, "status"), integer(cursor, "toKeep") != 0,
                        text(cursor, "adaptedPlayingUrl"), text(cursor, "playingUrlHttp"), program(cursor)));
            }
        }
        return recordings;
    }

    @Override
    public final void insertRecordings(List<NpvrRecordingRoom> recordings)
    {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete runs inside the transaction. So the table ends up holding exactly the
            // given list, an empty list empties it, and a failed insert rolls the delete back too.
            db.delete("NpvrRecording", null, null);
            for (NpvrRecordingRoom recording : recordings) {
                ContentValues values = new ContentValues();
                values.put("eventId", recording.getEventId());
                values.put("expirationDate", recording.getExpirationDate());
                values.put("recordId", recording.getRecordId());
                values.put("seriesId", recording.getSeriesId());
                values.put("status", recording.getStatus());
                values.put("toKeep", recording.getToKeep() ? 1 : 0);
                values.put("adaptedPlayingUrl", recording.getAdaptedPlayingUrl());
                values.put("playingUrlHttp", recording.getPlayingUrlHttp());
                putProgram(values, recording.getNpvrProgram());
                // With CONFLICT_REPLACE, an entry that clashes with an earlier one on a unique
                // column replaces it instead of failing the batch.
                db.insert("NpvrRecording", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            // Without this mark, endTransaction rolls back everything since beginTransaction,
            // including the delete.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final List<String> getSeriesIds()
    {
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT seriesId FROM NpvrSeries")) {
            while (cursor.moveToNext()) {
                // Index 0 is seriesId, the only column the query selects.
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    @Override
    public final void insertSeries(List<String> seriesIds)
    {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // Follows the same replace-all rule as insertRecordings: after commit, the table holds
            // the given ids.
            db.delete("NpvrSeries", null, null);
            for (String id : seriesIds) {
                ContentValues values = new ContentValues();
                values.put("seriesId", id);
                db.insert("NpvrSeries", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final NpvrQuotaRoomModel getQuota()
    {
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT * FROM NpvrQuota")) {
            // moveToLast picks the final row the query returns, and an empty table yields null
            // instead of a model.
            if (!cursor.moveToLast()) {
                return null;
            }
            // id stays a long, both counts are read as long and narrowed to int, and
            // currentlyRecordedHours is read as a float.
            return new NpvrQuotaRoomModel(integer(cursor, "id"), (int) integer(cursor, "recordedHoursQuota"),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("currentlyRecordedHours")), (int) integer(cursor, "numberOfRecordings"));
        }
    }

    @Override
    public final void setQuota(NpvrQuotaRoomModel quota)
    {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // One quota is kept: the row of the last answer.
            db.delete("NpvrQuota", null, null);
            ContentValues values = new ContentValues();
            values.put("recordedHoursQuota", quota.getRecordedHoursQuota());
            values.put("currentlyRecordedHours", quota.getCurrentlyRecordedHours());
            values.put("numberOfRecordings", quota.getNumberOfRecordings());
            db.insert("NpvrQuota", SQLiteDatabase.CONFLICT_REPLACE, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static NpvrProgramRoomModel program(Cursor cursor)
    {
        // The type is read as nullable because a program without a type is stored as SQL NULL, not
        // as an ordinal.
        Long type = nullableInteger(cursor, "recordingType");
        // Stored ordinals are indexes into RecordingType.values(). For example, ordinal 1 maps
        // back to the second constant, so reordering or inserting constants changes what existing
        // rows mean, and an ordinal past the end throws.
        return new NpvrProgramRoomModel(
                (int) integer(cursor, "programId"), (int) integer(cursor, "duration"), integer(cursor, "archive") != 0,
                date(cursor, "begin"), date(cursor, "end"), date(cursor, "expiresFromArchive"),
                (int) integer(cursor, "seriesIdProgram"), (int) integer(cursor, "seriesChannelId"), text(cursor, "channelName"),
                (int) integer(cursor, "channelId"), text(cursor, "tvDate"), text(cursor, "description"), text(cursor, "genre"),
                text(cursor, "genreId"), text(cursor, "subGenre"), text(cursor, "episodeId"), text(cursor, "seriesName"),
                text(cursor, "imagePrefixSecure"), text(cursor, "id"), text(cursor, "title"), text(cursor, "coverUrl"),
                text(cursor, "backdropUrl"), text(cursor, "imageUrl"), text(cursor, "logoUrl"),
                type == null ? null : RecordingType.values()[type.intValue()]);
    }

    private static void putProgram(ContentValues values, NpvrProgramRoomModel program)
    {
        values.put("programId", program.getProgramId());
        values.put("duration", program.getDuration());
        values.put("archive", program.getArchive() ? 1 : 0);
        // Dates are stored as epoch milliseconds from getTime, and null dates as SQL NULL, which
        // date() turns back into null.
        values.put("begin", program.getBegin() == null ? null : program.getBegin().getTime());
        values.put("end", program.getEnd() == null ? null : program.getEnd().getTime());
        values.put("expiresFromArchive", program.getExpiresFromArchive() == null ? null : program.getExpiresFromArchive().getTime());
        // The program's series id goes to seriesIdProgram, apart from the recording's own seriesId
        // column.
        values.put("seriesIdProgram", program.getSeriesId());
        values.put("seriesChannelId", program.getSeriesChannelId());
        values.put("channelName", program.getChannelName());
        values.put("channelId", program.getChannelId());
        values.put("tvDate", program.getTvDate());
        values.put("description", program.getDescription());
        values.put("genre", program.getGenre());
        values.put("genreId", program.getGenreId());
        values.put("subGenre", program.getSubGenre());
        values.put("episodeId", program.getEpisodeId());
        values.put("seriesName", program.getSeriesName());
        values.put("imagePrefixSecure", program.getImagePrefixSecure());
        values.put("id", program.getId());
        values.put("title", program.getTitle());
        values.put("coverUrl", program.getCoverUrl());
        values.put("backdropUrl", program.getBackdropUrl());
        values.put("imageUrl", program.getImageUrl());
        values.put("logoUrl", program.getLogoUrl());
        // recordingType is saved by ordinal, the index that program() reads back through values().
        values.put("recordingType", program.getRecordingType() == null ? null : program.getRecordingType().ordinal());
    }

    private static String text(Cursor cursor, String column)
    {
        int index = cursor.getColumnIndexOrThrow(column);
        // SQL NULL becomes a Java null rather than a string.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long integer(Cursor cursor, String column)
    {
        // There is no NULL check here, so columns that may hold NULL go through nullableInteger
        // instead.
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    private static Long nullableInteger(Cursor cursor, String column)
    {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Date date(Cursor cursor, String column)
    {
        Long millis = nullableInteger(cursor, column);
        // For example, a stored 0 gives a Date at the epoch, while NULL gives null.
        return millis == null ? null : new Date(millis);
    }
}
