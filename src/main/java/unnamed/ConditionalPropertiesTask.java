/*
 * Runnable that asks the host's connected measurement service for conditional properties matching
 * an origin and a filter, then passes them to a callback through the context helper. The service
 * is read from the host only when run() executes, so a disconnect after construction is caught
 * here. The finally block delivers the list on every exit path, including both early returns.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

/**
 * Loads conditional properties from the connected service and always hands a
 * result, possibly empty, to the callback.
 */
public final class ConditionalPropertiesTask implements Runnable {
    public final MeasurementHost host;

    public final String origin;

    public final String filter;

    public final zzq params;

    public final ConditionalPropertiesCallback callback;

    public ConditionalPropertiesTask(MeasurementHost host, String origin, String filter, zzq params, ConditionalPropertiesCallback callback) {
        this.host = host;
        this.origin = origin;
        this.filter = filter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzq params = this.params;
        String filter = this.filter;
        String origin = this.origin;
        ConditionalPropertiesCallback callback = this.callback;
        MeasurementHost host = this.host;
        // The context holder supplies both the logger used on failure and the helper that delivers
        // the result.
        AppContextHolder appContextHolder = (AppContextHolder) host.appContext;
        // Starts empty so the finally block has a list to deliver when no service call succeeds.
        ArrayList list = new ArrayList<>();
        try {
            MeasurementService service = host.service;
            if (service == null) {
                ServiceLogger serviceLogger = appContextHolder.logger;
                AppContextHolder.checkInitialized(serviceLogger);
                serviceLogger.log.warn(origin, filter, "Failed to get conditional properties; not connected to service");
                return;
            }
            list = ConditionalPropertyHelper.toList(service.getConditionalProperties(origin, filter, params));
            // The connection is released only after a successful fetch; the not-connected and
            // remote-exception paths skip this call.
            host.releaseConnection();
        } catch (RemoteException e) {
            ServiceLogger serviceLogger = appContextHolder.logger;
            AppContextHolder.checkInitialized(serviceLogger);
            serviceLogger.log.error("Failed to get conditional properties; remote exception", origin, filter, e);
            return;
        } finally {
            ConditionalPropertyHelper helper = appContextHolder.helper;
            AppContextHolder.ensureInitialized(helper);
            helper.setResult(callback, list);
        }
    }
}
