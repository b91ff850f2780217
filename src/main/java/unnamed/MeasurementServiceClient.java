/*
 * Specializes BaseServiceClient for the measurement service. It names the service descriptor and
 * start action, sets a minimum APK version, and turns a bound IBinder into a MeasurementService.
 * The constructor only forwards its arguments to the base.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends BaseServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        MeasurementService service;
        // A null binder yields null. Otherwise a same-process object implementing
        // MeasurementService is used as is, and any other binder is wrapped in a
        // MeasurementServiceAdapter.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            service = localInterface instanceof MeasurementService ? (MeasurementService) localInterface : new MeasurementServiceAdapter(iBinder);
        }
        return service;
    }

    @Override
    public final String getServiceDescriptor() {
        // The same string is passed to queryLocalInterface in createServiceInterface; keep the two
        // in step.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementServiceClient(Context context, Looper looper, ClientSupervisor clientCallbacks, AvailabilityChecker connectionListener, int i, BaseServiceClient.ConnectionCallbacks callbacks, BaseServiceClient.ConnectionFailedListener failedCallbacks, String serviceAction) {
        super(context, looper, clientCallbacks, connectionListener, i, callbacks, failedCallbacks, serviceAction);
    }
}
