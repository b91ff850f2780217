/*
 * A Binder client proxy. getSession sends an empty request as transaction 5 and returns the
 * ISessionService built from the binder in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionProxy extends RemoteProxy implements SessionSource {
    // Public methods
    @Override    
    public final ISessionService getSession() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 5);
        ISessionService sess = ISessionService.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return sess;
    }

    public SessionProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
