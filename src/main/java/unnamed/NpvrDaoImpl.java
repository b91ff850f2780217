package unnamed;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import dk.soltanex.npvr.data.cache.database.NpvrDatabase_Impl;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Room DAO over the NPVR recording, series and quota tables; each write runs its statement inside
 * its own transaction on the shared database.
 */
public final class NpvrDaoImpl implements RecordingService
{
    public final NpvrDatabase_Impl database;
    public final RecordingInsertAdapter insertAdapter;
    public final SeriesInserter seriesInserter;
    public final QuotaInserter quotaInserter;
    public final DeleteEventStatement deleteEventStatement;
    public final DeleteSeriesStatement
    deleteSeriesStatement;
    public final RecordingStatement recordingStatement;
    public final DeleteQueryStatement deleteRecordingStatement;
    public final KeepRecordingStatement keepRecordingStatement;
    public final ClearRecordingsStatement
    clearRecordingsStatement;
    public final DeleteSeriesIdStatement deleteSeriesIdStatement;
    public final ClearQuotaStatement clearQuotaStatement;
    public final DeleteNpvrQuotaStatement clearSeriesStatement;
    public final ConversionsKt converter = new ConversionsKt();

    /**
     * Every prepared statement and inserter is built once here against the same database, so all
     * writes share one connection pool and transaction state.
     */
    public NpvrDaoImpl(NpvrDatabase_Impl database)
    {
        this.database = database;
        insertAdapter = new RecordingInsertAdapter(this, database);
        seriesInserter = new SeriesInserter(database);
        quotaInserter = new QuotaInserter(database, 0);
        deleteEventStatement = new DeleteEventStatement(database, 0);
        deleteSeriesStatement = new DeleteSeriesStatement(database);
        recordingStatement = new RecordingStatement(database, 1);
        deleteRecordingStatement = new DeleteQueryStatement(database, 0);
        keepRecordingStatement = new KeepRecordingStatement(database);
        clearRecordingsStatement = new ClearRecordingsStatement(database, 0);
        deleteSeriesIdStatement = new DeleteSeriesIdStatement(database);
        clearQuotaStatement = new ClearQuotaStatement(database);
        clearSeriesStatement = new DeleteNpvrQuotaStatement(database);
    }

    @Override
    public final void cancelRecording(String eventId)
    {
        RoomDatabase database = this.database;
        // Called before every write in this class, ahead of opening the transaction.
        database.b();
        SharedSQLiteStatement deleteSeriesIdStatement = this.deleteSeriesIdStatement;
        // The acquired binder is shared; it must be handed back through c() in the outer finally,
        // even when the update throws.
        SqlStatementBinder binder = deleteSeriesIdStatement.a();
        // A null id is bound as SQL NULL rather than rejected, so the delete simply matches no
        // rows under normal equality.
        if (eventId == null) {
            binder.bindNull(1);
        } else {
            binder.bindString(1, eventId);
        }
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                // Marks the transaction successful; if executeUpdateDelete throws, l() ends it
                // without this mark and the delete is rolled back.
                database.o();
            } finally {
                database.l();
            }
        } finally {
            deleteSeriesIdStatement.c(binder);
        }
    }

    @Override
    public final void refresh()
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement clearSeriesStatement = this.clearSeriesStatement;
        SqlStatementBinder binder = clearSeriesStatement.a();
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            clearSeriesStatement.c(binder);
        }
    }

    @Override
    public final FlowableFlatMapMaybe observeRecordings()
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // acquire is static; the typed null reference only selects it
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(0, "SELECT seriesId FROM NpvrSeries");
        String[] tableNames = {"NpvrSeries"};
        SeriesIdsCallable callable = new SeriesIdsCallable(this, query);
        // The flowable is tied to the named tables, so it re-emits whenever NpvrSeries changes.
        return DurationFormatter.createFlowable(database, tableNames, callable);
    }

    @Override
    public final void setListener(StringChunk listener)
    {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            seriesInserter.insert(listener);
            database.o();
        } finally {
            database.l();
        }
    }

    @Override
    public final void deleteRecording(String eventId)
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement deleteEventStatement = this.deleteEventStatement;
        SqlStatementBinder binder = deleteEventStatement.a();
        if (eventId == null) {
            binder.bindNull(1);
        } else {
            binder.bindString(1, eventId);
        }
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            deleteEventStatement.c(binder);
        }
    }

    @Override
    public final void removeRecording(String eventId)
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement deleteRecordingStatement = this.deleteRecordingStatement;
        SqlStatementBinder binder = deleteRecordingStatement.a();
        if (eventId == null) {
            binder.bindNull(1);
        } else {
            binder.bindString(1, eventId);
        }
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            deleteRecordingStatement.c(binder);
        }
    }

    @Override
    public final void addRecordings(ArrayList recordings)
    {
        RoomDatabase database = this.database;
        database.c();
        try {
            // The inner transactions opened by sync and insertRecordings nest inside this one;
            // their commits only take effect when the outer o() and l() run.
            sync();
            insertRecordings(recordings);
            database.o();
        } finally {
            database.l();
        }
    }

    @Override
    public final void updateRecording(String seriesId, ArrayList recordings)
    {
        RoomDatabase database = this.database;
        database.c();
        try {
            // Checked inside the transaction, so a null id ends it via l() without o(), leaving
            // nothing changed.
            Intrinsics.checkNotNullParameter(seriesId, "seriesId");
            deleteSeriesById(seriesId);
            insertRecordings(recordings);
            database.o();
        } finally {
            database.l();
        }
    }

    @Override
    public final void clear()
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement clearQuotaStatement = this.clearQuotaStatement;
        SqlStatementBinder binder = clearQuotaStatement.a();
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            clearQuotaStatement.c(binder);
        }
    }

    @Override
    public final void setCallback(NpvrQuotaRoomModel model)
    {
        RoomDatabase database = this.database;
        database.c();
        try {
            refresh();
            // Nested transaction for the insert; commits only as part of the outer one.
            database.b();
            database.c();
            try {
                quotaInserter.insert(model);
                database.o();
            } finally {
                database.l();
            }
            database.o();
        } finally {
            database.l();
        }
    }

    @Override
    public final FlowableFlatMapMaybe observeSelected()
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(0, "SELECT * FROM NpvrQuota");
        String[] tableNames = {"NpvrQuota"};
        QuotaCallable callable = new QuotaCallable(this, query);
        return DurationFormatter.createFlowable(database, tableNames, callable);
    }

    @Override
    public final FlowableFlatMapMaybe observeStatus()
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(0, "SELECT * FROM NpvrRecording");
        String[] tableNames = {"NpvrRecording"};
        RecordingsCallable callable = new RecordingsCallable(this, query);
        return DurationFormatter.createFlowable(database, tableNames, callable);
    }

    @Override
    public final void keepRecording(String eventId, boolean keep)
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement keepRecordingStatement = this.keepRecordingStatement;
        SqlStatementBinder binder = keepRecordingStatement.a();
        // Booleans are stored as integers, 1 for true and 0 for false; the event id is bound as
        // the second parameter.
        binder.bindLong(1, (long) (keep ? 1 : 0));
        if (eventId == null) {
            binder.bindNull(2);
        } else {
            binder.bindString(2, eventId);
        }
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            keepRecordingStatement.c(binder);
        }
    }

    @Override
    public final SingleCreate fetchRecording(String eventId)
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // One placeholder, so the pool slot is acquired with an argument count of 1 to match the
        // single bind below.
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(1, "SELECT * FROM NpvrRecording WHERE eventId = ?");
        if (eventId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, eventId);
        }
        // Unlike the observe methods this is a one-shot read and does not re-run when the table
        // changes.
        return DurationFormatter.createSingle(new RecordingByEventIdCallable(this, query, 0));
    }

    @Override
    public final void restoreRecording(String eventId)
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement recordingStatement = this.recordingStatement;
        SqlStatementBinder binder = recordingStatement.a();
        if (eventId == null) {
            binder.bindNull(1);
        } else {
            binder.bindString(1, eventId);
        }
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            recordingStatement.c(binder);
        }
    }

    @Override
    public final SingleCreate loadRecording(String seriesId)
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(1, "SELECT * FROM NpvrRecording WHERE seriesId = ?");
        if (seriesId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, seriesId);
        }
        return DurationFormatter.createSingle(new RecordingsBySeriesCallable(3, this, query));
    }

    @Override
    public final void setSubscriber(RecordingSubscriber subscriber)
    {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            insertAdapter.insert(subscriber);
            database.o();
        } finally {
            database.l();
        }
    }

    @Override
    public final SingleCreate getRecordings()
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Counts only rows whose status is 'generated' or 'recorded'; other statuses are left out
        // of the total.
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(0, "\n        SELECT COUNT(eventId) FROM NpvrRecording \n        WHERE status = 'generated' OR status = 'recorded'\n        ");
        return DurationFormatter.createSingle(new DualModeCallable(this, query));
    }

    @Override
    public final void sync()
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement clearRecordingsStatement = this.clearRecordingsStatement;
        SqlStatementBinder binder = clearRecordingsStatement.a();
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            clearRecordingsStatement.c(binder);
        }
    }

    @Override
    public final SingleCreate getRecording(String seriesId)
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Returns a count, so a caller can test existence by checking whether it is greater than
        // 0.
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(1, "SELECT COUNT(seriesId) FROM NpvrSeries WHERE seriesId = ?");
        if (seriesId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, seriesId);
        }
        return DurationFormatter.createSingle(new SeriesCountCallable(this, query));
    }

    @Override
    public final SingleCreate getRecordingDetails(String eventId)
    {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = ((RoomSQLiteQuery.Companion) null).acquire(1, "SELECT COUNT(eventId) FROM NpvrRecording WHERE eventId = ?");
        if (eventId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, eventId);
        }
        return DurationFormatter.createSingle(new DatabaseQueryTask(this, query, 1));
    }

    @Override
    public final void removeRecordings(ArrayList recordings)
    {
        RoomDatabase database = this.database;
        database.c();
        try {
            clear();
            database.b();
            database.c();
            try {
                seriesInserter.insertAll(recordings);
                database.o();
            } finally {
                database.l();
            }
            database.o();
        } finally {
            database.l();
        }
    }

    /**
     * Used by updateRecording inside its outer transaction; called alone it commits by itself.
     */
    public final void deleteSeriesById(String seriesId)
    {
        RoomDatabase database = this.database;
        database.b();
        SharedSQLiteStatement deleteSeriesStatement = this.deleteSeriesStatement;
        SqlStatementBinder binder = deleteSeriesStatement.a();
        if (seriesId == null) {
            binder.bindNull(1);
        } else {
            binder.bindString(1, seriesId);
        }
        try {
            database.c();
            try {
                binder.executeUpdateDelete();
                database.o();
            } finally {
                database.l();
            }
        } finally {
            deleteSeriesStatement.c(binder);
        }
    }

    /**
     * Batch insert in its own transaction; an empty list commits with no rows written.
     */
    public final void insertRecordings(ArrayList recordings)
    {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            insertAdapter.insertAll(recordings);
            database.o();
        } finally {
            database.l();
        }
    }
}
