/*
 * Registers an event listener on a measurement service's api as a RegistrationBase step, passing
 * the service and true to the base.
 */
package unnamed;

import android.os.RemoteException;

public final class MeasurementListenerRegistrar extends RegistrationBase {
    public final MeasurementService2 service;
    public final EventHandlerProxy listener;

    public MeasurementListenerRegistrar(MeasurementService2 service, EventHandlerProxy listener) {
        super(service, true);
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void registerListener() throws RemoteException {
        MeasurementApi measurementApi = this.service.api;
        // The api is checked before use, and a RemoteException from the registration call is not
        // caught here but reaches the caller.
        ThreadAssertions.checkNotNull(measurementApi);
        measurementApi.registerOnMeasurementEventListener(this.listener);
    }
}
