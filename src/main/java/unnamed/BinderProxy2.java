/*
 * Holds a remote IBinder and returns it from asBinder, so the wrapper can stand in as an
 * IInterface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a remote binder.
 */
public final class BinderProxy2 implements RemoteInterface, IInterface {

    public final IBinder binder;

    public BinderProxy2(IBinder binderProxyCallback) {
        this.binder = binderProxyCallback;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
