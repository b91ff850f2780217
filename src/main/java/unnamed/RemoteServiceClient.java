/*
 * Thin RemoteProxy subclass that passes the binder and descriptor to its parent.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceClient extends RemoteProxy {
    public RemoteServiceClient(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
