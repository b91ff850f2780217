/*
 * Tracks pending results and task handlers, each mapped to a Boolean flag, in synchronized
 * WeakHashMaps, so entries drop out once their keys lose all strong references. dispatchStatus
 * snapshots both maps, then acts on every entry when all is true, or only on flagged entries
 * otherwise. It passes the Status to a pending result's c, or fails a handler with an ApiException
 * wrapping that Status.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map pendingResults;
    public final Map clientCallbacks;

    public final void dispatchStatus(final boolean all, final Status status) {
        HashMap pendingResultsMap;
        // Copying under each map's own lock lets the loops run unlocked, so callbacks may change
        // the maps without a ConcurrentModificationException.
        synchronized (pendingResults) {
            pendingResultsMap = new HashMap<>(pendingResults);
        }
        HashMap clientCallbacksMap;
        synchronized (clientCallbacks) {
            clientCallbacksMap = new HashMap<>(clientCallbacks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResultsMap.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) clientCallbacksMap.entrySet()) {
            if (all || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionHandler) entry2.getKey()).setException(new ApiException(status));
            }
        }
    }

    public PendingResultRegistry() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.clientCallbacks = Collections.synchronizedMap(new WeakHashMap());
    }
}
