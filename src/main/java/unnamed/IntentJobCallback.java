/*
 * Declares callbacks for job start, intent handling, and a retry decision given a backoff in
 * milliseconds.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface IntentJobCallback {
    void onStartJob(JobParameters params);

    void handleIntent(Intent intent);

    boolean shouldRetry(int calculatedBackoffMillis);
}
