/*
 * Runnable that asks the host's bound measurement service to bundle one event for an app id, then
 * hands the resulting bytes to a callback. If no remote service is connected, it logs an error and
 * returns early. A RemoteException is logged rather than rethrown. The finally block runs on every
 * path, so the callback always gets exactly one delivery through the host's dispatcher, with a
 * null payload whenever bundling did not succeed.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaw;

public final class EventUploadRunnable implements Runnable {
    public final MeasurementHost service;
    public final EventCallback callback;
    public final zzaw event;
    public final String appId;


    @Override
    public final void run() {
        // Starts as null so that the early return and the exception path both deliver null to the
        // callback from the finally block.
        byte[] payload = null;
        EventCallback eventCallback = this.callback;
        MeasurementHost service = this.service;
        try {
            MeasurementService serviceApi = service.remoteService;
            if (serviceApi == null) {
                AppContextHolder eventsHostWrapper = (AppContextHolder) service.host;
                ServiceLogger svcLogger = eventsHostWrapper.logger;
                AppContextHolder.ensureActive(svcLogger);
                Logger newLogger = svcLogger.errorLog;
                newLogger.log("Discarding data. Failed to send event to service to bundle");
                return;
            }
            payload = serviceApi.bundleEvent(this.event, this.appId);
            // Runs only after a successful bundleEvent; it is skipped when the service is absent
            // or the call throws.
            service.afterServiceCall();
        } catch (RemoteException exc) {
            AppContextHolder eventsHostWrapper = (AppContextHolder) service.host;
            ServiceLogger svcLogger = eventsHostWrapper.logger;
            AppContextHolder.ensureActive(svcLogger);
            Logger newLogger = svcLogger.errorLog;
            newLogger.logWithValue("Failed to send event to the service to bundle", exc);
        } finally {
            AppContextHolder eventsHostWrapper = (AppContextHolder) service.host;
            EventDispatcher dispatcher = eventsHostWrapper.dispatcher;
            // The dispatcher is checked with ensureInitialized before delivery, while the logger
            // paths use ensureActive.
            AppContextHolder.ensureInitialized(dispatcher);
            dispatcher.deliver(eventCallback, payload);
        }
    }

    public EventUploadRunnable(MeasurementHost eventsHost, zzaw zza, String appId, EventCallback eventCallback) {
        this.service = eventsHost;
        this.event = zza;
        this.appId = appId;
        this.callback = eventCallback;
    }
}
