/*
 * Runnable that forwards a Bundle of default event parameters, together with a zzq value, to the
 * host's measurement service. If the host has no service, or the remote call throws
 * RemoteException, the failure is written to the app context's error log instead. run therefore
 * throws in neither case.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

public final class SendDefaultParamsTask implements Runnable {
    public final MeasurementHost host;
    public final zzq params;
    public final Bundle defaultParams;

    public SendDefaultParamsTask(MeasurementHost host, zzq params, Bundle defaultParams) {
        this.host = host;
        this.params = params;
        this.defaultParams = defaultParams;
    }

    @Override
    public final void run() {
        zzq params = this.params;MeasurementHost host = this.host;
        // The cast throws ClassCastException if the host's appContext is not an AppContextHolder.
        MeasurementService service = host.service;AppContextHolder appContext = (AppContextHolder)host.appContext;
        // With no service, nothing is sent and only the error message is logged.
        if (service == null) {
            // checkInitialized is called on the logger before it is used, on both failure paths.
            MeasurementLogger logger = appContext.logger;AppContextHolder.checkInitialized(logger);
            logger.error.log("Failed to send default event parameters to service");
        } else {
            try {service.setDefaultEventParameters(this.defaultParams, params);
            } catch (RemoteException e) {MeasurementLogger logger = appContext.logger;AppContextHolder.checkInitialized(logger);
                // The exception is logged as the value, so the cause of the failure is kept.
                logger.error.logWithValue("Failed to send default event parameters to service", e);
            }
        }
    }
}
