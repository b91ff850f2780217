/*
 * Holds a CastMediaSource, a timeout, a set of pending tasks and an active flag that starts false.
 * The watchdog is built last, so the other fields are already set when it receives this holder.
 */
package unnamed;

import java.util.HashSet;

public final class ScheduledTaskHolder {
    public final CastMediaSource scheduler;
    public final long timeoutMillis;
    public final HashSet pendingTasks;
    public final TaskWatchdog watchdog;
    public boolean active;

    public ScheduledTaskHolder(CastMediaSource castMediaSource, long j) {
        this.scheduler = castMediaSource;
        this.pendingTasks = new HashSet<>();
        this.timeoutMillis = j;
        this.watchdog = new TaskWatchdog(this);
    }
}
