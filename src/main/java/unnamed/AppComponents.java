/*
 * Gives callers the shared context, logger, clock, settings and task runner.
 */
package unnamed;

import android.content.Context;

public interface AppComponents {
    Context getContext();

    EventLogger getLogger();

    AppClock getClock();

    AppSettings getSettings();

    TaskScheduler getTaskRunner();
}
