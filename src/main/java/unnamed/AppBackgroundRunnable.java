/*
 * Runs when the app goes to the background. It first checks that it is on the worker thread, then
 * logs the change and sets the prefs' inBackground flag to true. If the config is not restricted,
 * it cancels the session timeout and records the owner's engagement time. Last, it logs an "auto"
 * "_ab" event with an empty bundle at the owner's event time.
 */
package unnamed;

import android.os.Bundle;

public final class AppBackgroundRunnable implements Runnable {
    public final BackgroundTransition owner;

    public AppBackgroundRunnable(BackgroundTransition owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BackgroundTransition owner = this.owner;
        SessionTracker tracker = (SessionTracker) owner.trackerRef.tracker;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.host;
        MeasurementLog log = host.log;
        MeasurementHost.checkLog(log);
        log.verbose.log("Application going to the background");
        MeasurementHost appHost = (MeasurementHost) tracker.host;
        MeasurementPrefs prefs = appHost.prefs;
        MeasurementHost.checkPrefs(prefs);
        prefs.inBackground.set(true);
        Bundle bundle = new Bundle();
        if (!appHost.config.isRestricted()) {
            SessionTimer timer = tracker.timer;
            timer.timeoutTask.cancel();
            timer.recordEngagement(owner.engagementTime, false, false);
        }
        EventLogger eventLogger = appHost.eventLogger;
        MeasurementHost.checkEventLogger(eventLogger);
        eventLogger.logEvent(owner.eventTime, "auto", "_ab", bundle);
    }
}
