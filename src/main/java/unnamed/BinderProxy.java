/*
 * Proxy over a binder and a string, both passed unchanged to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BaseProxy {
    public BinderProxy(IBinder binder, String str) {
        super(binder, str);
    }
}
