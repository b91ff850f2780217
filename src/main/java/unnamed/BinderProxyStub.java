/*
 * Binder proxy that passes its binder and interface token straight to ServiceProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxyStub extends ServiceProxyBase
        implements RemoteServiceInterface {

    public BinderProxyStub(IBinder binder, String interfaceToken) {
        super(binder, interfaceToken);
    }
}
