/*
 * Pairs a batch name with a list of LogEventDropped entries in final fields. The constructor
 * stores the list reference as passed, so changes the caller makes later show through.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEventDroppedBatch {
    public final String batchName;
    public final List<LogEventDropped> droppedEvents;
    public static final int EMPTY;

    static {
        EMPTY = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public LogEventDroppedBatch(String batchName, List<LogEventDropped> droppedEvents) {
        this.batchName = batchName;
        this.droppedEvents = droppedEvents;
    }
}
