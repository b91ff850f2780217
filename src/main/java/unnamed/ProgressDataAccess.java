/*
 * Serves three separate roles depending on which constructor built it, reusing its two Object
 * fields: a Room DAO over the progress database, a Crashlytics continuation that sends cached
 * reports, and a remover of a handler from a TaskListenerRegistry. Each method casts the fields to
 * the types its own constructor stored, so calling a method on an instance built for another role
 * throws a ClassCastException.
 */
package unnamed;

import android.util.Log;

import androidx.room.RoomDatabase;

import dk.soltanex.progress.persistence.ProgressDatabase_Impl;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

public final class ProgressDataAccess implements ProgressDao, TaskCompleteListener, TaskSuccessContinuation {
    public final Object readLock;
    public final Object writeLock;

    public ProgressDataAccess(ProgressDatabase_Impl progressDatabase_Impl) {
        this.writeLock = progressDatabase_Impl;
        this.readLock = new ProgressInsertAdapter(progressDatabase_Impl);
    }

    @Override
    public SingleCreate loadProgressForUser(String str) {
        TreeMap treeMap = QueryParams.queryPool;
        // The pooled query has one bind slot, which the user id fills; the result is a Single
        // built from a RoomQueryCallable over this DAO.
        QueryParams query = QueryParams.Companion.acquire(1, "SELECT * FROM progress WHERE userId = ?");
        query.bindString(1, str);
        return DurationFormatter.createSingle(new RoomQueryCallable(this, query, 0));
    }

    @Override
    public FlowableFlatMapMaybe loadProgressByAsset(String str, String str2) {
        TreeMap treeMap = QueryParams.queryPool;
        QueryParams query = QueryParams.Companion.acquire(2, "SELECT * FROM progress WHERE assetId = ? AND userId = ?");
        // Arguments bind in reverse order: the second fills the assetId slot and the first the
        // userId slot. A null second argument binds SQL NULL, and an equality test against NULL
        // matches no rows.
        if (str2 == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str2);
        }
        query.bindString(2, str);
        return DurationFormatter.createFlowable((ProgressDatabase_Impl) this.writeLock, new String[]{"progress"}, new FlowableQueryCallable(this, query, 1));
    }

    @Override
    public void insertProgress(ArrayList arrayList) {
        RoomDatabase progressDatabase = (ProgressDatabase_Impl) this.writeLock;
        // b and c run before the insert and l runs in the finally block; o runs only after the
        // insert returns, so an insert that throws skips it.
        progressDatabase.b();
        progressDatabase.c();
        try {
            ((ProgressInsertAdapter) this.readLock).insert(arrayList);
            progressDatabase.o();
        } finally {
            progressDatabase.l();
        }
    }

    @Override
    public TaskResult sendCachedReports(Object obj) throws Exception {
        // Null settings log a warning and resolve at once with a null result, sending nothing.
        if (((AppSettings) obj) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return TaskFactory.forResult(null);
        }
        ReportSendTask task = (ReportSendTask) this.readLock;
        // b is called on the controller before e is scheduled on the executor and d is called with
        // null; either way the method returns a task already completed with null.
        com.google.firebase.crashlytics.internal.common.a.b((com.google.firebase.crashlytics.internal.common.a) ((ReportSender) task.sender).controller);
        ReportSender sender = (ReportSender) task.sender;
        ExecutorService executor = (ExecutorService) this.writeLock;
        ((com.google.firebase.crashlytics.internal.common.a) sender.controller).l.e(executor, null);
        ((com.google.firebase.crashlytics.internal.common.a) sender.controller).p.d(null);
        return TaskFactory.forResult(null);
    }

    public ProgressDataAccess(TaskListenerRegistry registry, TaskCompletionHandler taskCompletionHandler) {
        this.writeLock = registry;
        this.readLock = taskCompletionHandler;
    }

    public ProgressDataAccess(ReportSendTask reportSendTask, ExecutorService executorService) {
        this.readLock = reportSendTask;
        this.writeLock = executorService;
    }

    @Override
    public void removeTask(TaskResult task) {
        TaskListenerRegistry registry = (TaskListenerRegistry) this.writeLock;
        TaskCompletionHandler taskCompletionHandler = (TaskCompletionHandler) this.readLock;
        // Removal holds the registry's lock, so it cannot interleave with other code that
        // synchronizes on the same object.
        synchronized (registry.lock) {
            registry.listeners.remove(taskCompletionHandler);
        }
    }
}
