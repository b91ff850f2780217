/*
 * Hands work items to a list of schedulers. Database calls c() and o(), with l() in a finally
 * block, surround two reads: a batch selected with a configuration value and the full eligible
 * batch. Each item of the first batch is stamped with the current time. After l(), the first batch
 * goes to schedulers whose isLimited is true and the second to the rest.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkSchedulers {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        WorkLogger.tagWithPrefix("Schedulers");
    }

    public static void scheduleEligible(androidx.work.a configuration, WorkDatabase workDatabase, List<WorkScheduler> list) {
        // A null or empty scheduler list returns at once without touching the database.
        if (list != null && list.size() != 0) {
            WorkSpecStore workSpecDao = workDatabase.v();
            workDatabase.c();
            ArrayList runningWork;
            ArrayList eligibleWork;
            try {
                runningWork = ((WorkSpecStoreImpl) workSpecDao).getEligibleForScheduling(configuration.h);
                eligibleWork = ((WorkSpecStoreImpl) workSpecDao).getAllEligibleForScheduling();
                if (runningWork.size() > 0) {
                    // One timestamp is taken for the whole batch, so every item in it gets the
                    // same scheduled time.
                    long now = System.currentTimeMillis();
                    for (WorkItem item : (ArrayList<WorkItem>) runningWork) {
                        ((WorkSpecStoreImpl) workSpecDao).markScheduled(now, item.id);
                    }
                }
                workDatabase.o();
            } finally {
                // l() runs even when a read or update throws, and the exception then leaves the
                // method before any scheduler is called.
                workDatabase.l();
            }
            // The arrays are built after l(), so schedulers run outside the database block, and an
            // empty batch skips its schedulers entirely.
            if (runningWork.size() > 0) {
                WorkItem[] runningWorkArray = (WorkItem[]) runningWork.toArray(new WorkItem[runningWork.size()]);
                for (WorkScheduler scheduler : list) {
                    if (scheduler.isLimited()) {
                        scheduler.schedule(runningWorkArray);
                    }
                }
            }
            if (eligibleWork.size() > 0) {
                WorkItem[] eligibleArray = (WorkItem[]) eligibleWork.toArray(new WorkItem[eligibleWork.size()]);
                for (WorkScheduler scheduler2 : list) {
                    if (!scheduler2.isLimited()) {
                        scheduler2.schedule(eligibleArray);
                    }
                }
            }
        }
    }
}
