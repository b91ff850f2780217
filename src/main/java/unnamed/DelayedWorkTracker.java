/*
 * Holds a work scheduler, a time source and a map of pending runnables, and has no methods of its
 * own; loading the class requests a logger named DelayedWorkTracker and discards the result.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int NO_FLAGS = 0;

    public final TimeSource clock;

    public final WorkScheduler scheduler;

    public final HashMap pendingRunnables = new HashMap<>();

    static {
        WorkLogger.getLogger("DelayedWorkTracker");
    }

    public DelayedWorkTracker(WorkScheduler scheduler, TimeSource clock) {
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
