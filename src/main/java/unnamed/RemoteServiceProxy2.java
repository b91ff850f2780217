package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for the remote service interface.
 */
public final class RemoteServiceProxy2 extends RemoteInterfaceProxy implements ISessionService {
    public RemoteServiceProxy2(IBinder iBinder, String str) {
        // The string is passed on to the base proxy together with the binder.
        super(iBinder, str);
    }
}
