/*
 * Cancels each work spec id that getWorkSpecIds returns for the stored id, using the
 * WorkManagerImpl's database. Afterwards it calls Schedulers.schedule with the manager's
 * configuration, database and schedulers.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class CancelWorkRunnable extends CancelWorkRunnableBase {
    public final WorkManagerImpl workManagerImpl;
    public final String workSpecId;

    public CancelWorkRunnable(WorkManagerImpl workManagerImpl, String workSpecId) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void runInternal() {
        WorkManagerImpl workManager = this.workManagerImpl;
        WorkDatabase workDatabase = workManager.workDatabase;
        // The calls before and after the loop bracket it; l runs in finally, so it runs even if a
        // cancel throws.
        workDatabase.c();
        try {
            for (String id : (ArrayList<String>) ((WorkSpecDaoImpl) workDatabase.v()).getWorkSpecIds(this.workSpecId)) {
                CancelWorkRunnableBase.cancel(workManager, id);
            }
            workDatabase.o();
        } finally {
            workDatabase.l();
        }
        // Runs after the finally block, so an exception in the loop skips rescheduling.
        Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
    }
}
