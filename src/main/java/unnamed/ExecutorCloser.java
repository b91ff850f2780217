/*
 * A PriorityTask that shuts an executor down in two stages: an orderly shutdown first, then
 * shutdownNow if the executor has not terminated within two units of the given TimeUnit.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorCloser extends PriorityTask {
    public final ExecutorService executor;
    public final TimeUnit timeUnit;

    public ExecutorCloser(String name, ExecutorService executor, TimeUnit timeUnit) {
        this.executor = executor;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void doWork() {
        ExecutorService executor = this.executor;

        try {Log.isLoggable("FirebaseCrashlytics", 3);
            executor.shutdown();
            // Example: with TimeUnit.SECONDS this waits up to 2 seconds for queued tasks to finish
            // before forcing a stop.
            if (!executor.awaitTermination(2L, this.timeUnit)) {Log.isLoggable("FirebaseCrashlytics", 3);
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            Locale locale = Locale.US;
            Log.isLoggable("FirebaseCrashlytics", 3);
            // An interrupted wait also ends in shutdownNow, so doWork requests a forced stop on
            // every path except timely termination.
            executor.shutdownNow();
        }

    }
}
