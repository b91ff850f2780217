/*
 * Holds a batch of work requests with the KEEP policy and records each request's id string as the
 * batch is built.
 */
package unnamed;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuationChain extends WorkContinuationBase {
    public static final String TAG = oh3.e("WorkContinuationImpl");
    public final ArrayList allIds;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final ArrayList ids;
    public boolean enqueued;
    public WorkOperation pendingOperation;
    public final List<? extends WorkSpecHolder> workRequests;
    public final qw6 workManager;

    public WorkContinuationChain(qw6 workManager, List<? extends WorkSpecHolder> workRequests) {
        super(0);
        // The policy is always KEEP; no constructor parameter changes it.
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.KEEP;
        this.workManager = workManager;
        this.existingWorkPolicy = existingWorkPolicy;
        this.workRequests = workRequests;
        int size = workRequests.size();
        this.ids = new ArrayList(size);
        this.allIds = new ArrayList();
        // Each id is added to both ids and allIds in request order, so for an empty request list
        // both stay empty.
        for (int i = 0; i < workRequests.size(); i++) {
            String stringId = workRequests.get(i).id.toString();
            this.ids.add(stringId);
            this.allIds.add(stringId);
        }
    }

    /**
     * Returns a new empty set on each call; getClass only throws NullPointerException when
     * continuation is null.
     */
    public static HashSet createEmptySet(WorkContinuationChain continuation) {
        HashSet set = new HashSet();
        continuation.getClass();
        return set;
    }
}
