/*
 * Connects to the Cast remote display service through the GmsServiceClient base. It supplies the
 * start action, the service descriptor and the minimum APK version that the base uses to bind, and
 * it wraps the binder it gets back in a RemoteDisplayServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastRemoteDisplayClient extends GmsServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.remote_display.ICastRemoteDisplayService");
        // If queryLocalInterface returns a RemoteDisplayServiceProxy, that object is reused. Any
        // other result, including null for a remote binder, leads to a new proxy around the
        // binder.
        return queryLocalInterface instanceof RemoteDisplayServiceProxy ? (RemoteDisplayServiceProxy) queryLocalInterface : new RemoteDisplayServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.remote_display.service.START";
    }

    public CastRemoteDisplayClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        super(context, looper, serviceId, settings, callbacks, failedListener);
    }
}
