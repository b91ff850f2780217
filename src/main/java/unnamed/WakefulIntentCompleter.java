/*
 * A Runnable that finishes a wakeful upload request for a measurement service. It first asks the
 * callbacks to stop for the stored start id. Only when that returns true does it log two verbose
 * messages and complete the wakeful intent; otherwise it does nothing.
 */
package unnamed;

import android.content.Intent;

public final class WakefulIntentCompleter implements Runnable {
    public final ServiceProvider service;
    public final int startId;
    public final ServiceLogger logger;
    public final Intent intent;

    public WakefulIntentCompleter(ServiceProvider serviceProvider, int i, ServiceLogger serviceLogger, Intent intent) {
        this.service = serviceProvider;
        this.startId = i;
        this.logger = serviceLogger;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceProvider service = this.service;
        MeasurementServiceCallbacks callbacks = (MeasurementServiceCallbacks) service.callbacks;
        int startId = this.startId;
        // A false result means the start id was not accepted, so the intent is left for a later
        // run to complete.
        if (callbacks.stopSelfResult(startId)) {
            this.logger.verbose.logValue("Local AppMeasurementService processed last upload request. StartId", startId);
            service.getProvider().verbose.log("Completed wakeful intent.");
            callbacks.completeWakefulIntent(this.intent);
        }
    }
}
