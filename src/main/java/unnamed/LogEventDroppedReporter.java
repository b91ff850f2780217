/*
 * Holds the event store owner and a map of String keys to Integer counts; execute walks the map
 * once and returns null.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Records every dropped-event count as an invalid payload in the metrics store.
 */
public final class LogEventDroppedReporter implements SyncGuard.CriticalSection {
    public final EventStoreHolder owner;
    public final HashMap droppedCounts;

    public LogEventDroppedReporter(EventStoreHolder owner, HashMap droppedCounts) {
        this.owner = owner;
        this.droppedCounts = droppedCounts;
    }


    @Override
    public final Object execute() {
        EventStoreHolder store = this.owner;
        // Each entry becomes one call, with the count widened to long and the key as the last
        // argument. An empty map records nothing, and a value that is not an Integer throws
        // ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) this.droppedCounts.entrySet()) {
            store.metricsStore.recordLogEventDropped(((Integer) entry.getValue()).longValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

}
