/*
 * Runnable that takes the measurement client from service.g.s() and runs its worker-thread and
 * initialization checks. It then hands the client a UserPropertiesTask built from the origin,
 * property name, fresh app metadata, includeInternal flag and callback.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementDispatchRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final PropertiesCallback callback;
    public final String origin;
    public final String propertyName;
    public final boolean includeInternal;

    public MeasurementDispatchRunnable(AppMeasurementDynamiteService service, PropertiesCallback callback, String origin, String propertyName, boolean includeInternal) {
        this.service = service;
        this.callback = callback;
        this.origin = origin;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.service.g.s();
        client.checkOnWorkerThread();
        client.checkInitialized();
        boolean includeInternal = this.includeInternal;
        // App metadata is created here on each run rather than captured at construction.
        client.runOnService(new UserPropertiesTask(client, this.origin, this.propertyName, client.createAppMetadata(false), includeInternal, this.callback));
    }
}
