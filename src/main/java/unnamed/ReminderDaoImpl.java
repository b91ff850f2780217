/*
 * A data access object with two roles, chosen by the constructor. The reminder role wraps a
 * reminder database to query, insert and delete reminders. The content role combines a content
 * database, a program cache, a series DAO and a series mapper to insert content and look up
 * series. The four Object fields hold different types in each role, and each method casts them to
 * the types stored by the constructor of its own role.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase_Impl;
import dk.torletro.content.models.program.TvProgram;
import dk.torletro.content.models.series.persistence.TvSeriesRoomMapper;
import dk.torletro.content.models.series.persistence.TvSeriesRoomModel;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class ReminderDaoImpl implements ReminderDao, ContentDao {
    public final Object database;
    public final Object deleteStatement;
    public final Object insertAdapter;
    public final Object seriesDao;

    /**
     * Content-role constructor: the program cache is stored in insertAdapter and the series mapper
     * in deleteStatement.
     */
    public ReminderDaoImpl(ContentDatabase contentDatabase, ProgramCache programCache, SeriesDao seriesDao, TvSeriesRoomMapper tvSeriesRoomMapper) {
        Intrinsics.checkNotNullParameter(seriesDao, "seriesDao");
        this.database = contentDatabase;
        this.insertAdapter = programCache;
        this.seriesDao = seriesDao;
        this.deleteStatement = tvSeriesRoomMapper;
    }

    @Override
    public final void deleteReminder(int i) {
        AlarmReminderDatabase_Impl alarmReminderDatabase_Impl = (AlarmReminderDatabase_Impl) this.database;
        // Sequence: b(), acquire and bind the statement, c(), run the update, o() only after it
        // succeeds, and l() in every case.
        alarmReminderDatabase_Impl.b();
        DeleteReminderStatement statement = (DeleteReminderStatement) this.deleteStatement;
        SupportSQLiteStatement bound = statement.a();
        bound.bindLong(1, i);
        try {
            alarmReminderDatabase_Impl.c();
            try {
                bound.executeUpdateDelete();
                alarmReminderDatabase_Impl.o();
                return;
            } finally {
                alarmReminderDatabase_Impl.l();
            }
        } finally {
            // The bound statement goes back to statement.c even when c(), the update or l()
            // throws.
            statement.c(bound);
        }
    }

    @Override
    public final SingleCreate existsByProgramId(int i) {
        TreeMap<Integer, QueryParams> treeMap = QueryParams.queryPool;
        // The query takes one argument and yields a single EXISTS result for the program id.
        QueryParams query = QueryParams.Companion.acquire(1, "\n        SELECT EXISTS(\n            SELECT programId\n            FROM Reminders\n            WHERE programId = ?\n            )\n        ");
        query.bindLong(1, i);
        return DurationFormatter.createSingle(new ReminderQueryTask(0, this, query));
    }

    @Override
    public final FlowableFlatMapMaybe getRemindersAfter(long j) {
        TreeMap<Integer, QueryParams> treeMap = QueryParams.queryPool;
        // Returns only reminders strictly later than j, newest first.
        QueryParams query = QueryParams.Companion.acquire(1, "\n        SELECT *\n        FROM Reminders\n        WHERE remindTimestamp > ?\n        ORDER BY remindTimestamp desc\n        ");
        query.bindLong(1, j);
        // Passes the Reminders table name along with the database and a task of kind 0 that holds
        // the bound query.
        return DurationFormatter.createFlowable((AlarmReminderDatabase_Impl) this.database, new String[]{"Reminders"}, new DatabaseQueryTask(this, query, 0));
    }

    @Override
    public final void insertContent(List list) {
        Intrinsics.checkNotNullParameter(list, "content");
        // Kind 2 selects the content-insert job, and the whole list is written inside one
        // runInTransaction call.
        DaoTransactionBlock block = new DaoTransactionBlock(2, this, list);
        ((ContentDatabase) this.database).runInTransaction(block);
    }

    @Override
    public final void insertReminder(ReminderEntity reminderEntity) {
        AlarmReminderDatabase_Impl alarmReminderDatabase_Impl = (AlarmReminderDatabase_Impl) this.database;
        alarmReminderDatabase_Impl.b();
        // The insert runs between c() and l(); o() is reached only when the insert does not throw.
        alarmReminderDatabase_Impl.c();
        try {
            ((ReminderInsertAdapter) this.insertAdapter).insert(reminderEntity);
            alarmReminderDatabase_Impl.o();
        } finally {
            alarmReminderDatabase_Impl.l();
        }
    }

    @Override
    public final List getSeriesByIds(List list) {
        Intrinsics.checkNotNullParameter(list, "ids");
        ArrayList models = ((SeriesDao) this.seriesDao).findSeries(list);
        // The list capacity is the size given by sizeOrDefault, with 10 as the fallback.
        ArrayList arrayList = new ArrayList<>(ListUtils.sizeOrDefault(models, 10));
        for (TvSeriesRoomModel tvSeriesRoomModel : (ArrayList<TvSeriesRoomModel>) models) {
            // Each series looks up its own program id, so there is one cache query per series.
            List programIds = ListFactory.listOf(tvSeriesRoomModel.getProgramId());
            TvProgram program = (TvProgram) kotlin.collections.d.W(((ProgramCache) this.insertAdapter).findPrograms(programIds));
            // The mapper combines the series model with the program that W selects from the cache
            // result.
            arrayList.add(((TvSeriesRoomMapper) this.deleteStatement).mapFromCacheModel(tvSeriesRoomModel, program));
        }
        return arrayList;
    }

    public ReminderDaoImpl(AlarmReminderDatabase_Impl alarmReminderDatabase_Impl) {
        // Reminder-role constructor: seriesDao holds converters here, insertAdapter an insert
        // adapter, and deleteStatement the delete statement.
        this.seriesDao = new ReminderConverters(16);
        this.database = alarmReminderDatabase_Impl;
        this.insertAdapter = new ReminderInsertAdapter(this, alarmReminderDatabase_Impl);
        new ReminderStatement(alarmReminderDatabase_Impl);
        this.deleteStatement = new DeleteReminderStatement(alarmReminderDatabase_Impl);
    }
}
