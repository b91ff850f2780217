/*
 * A Binder client proxy offering four calls, each returning an ISessionService read as a strong
 * binder from the reply. Each call writes its arguments into a request parcel in a fixed order and
 * sends it under its own transaction code (2, 8, 4 or 7). It recycles the reply after reading it.
 * The remote side must read the fields in the same order and under matching codes, or the
 * arguments are misread.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionServiceProxy extends RemoteInterfaceProxy {
    // Public methods
    public final ISessionService createSession(IWrappedObject wrapper1, String name, int version) throws RemoteException {
        // Wire order: wrapped object, name, version, sent as transaction 2.
        Parcel args = createRequestParcel();
        ParcelWriter.writeStrongInterface(args, wrapper1);
        args.writeString(name);
        args.writeInt(version);
        Parcel reply = transactAndRead(args, 2);
        ISessionService session = ISessionService.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    public final ISessionService createSessionWithTarget(IWrappedObject wrapper1, String name, int version, IWrappedObject wrapper2) throws RemoteException {
        // Same layout as createSession, plus a second wrapped object written last; sent as
        // transaction 8.
        Parcel args = createRequestParcel();
        ParcelWriter.writeStrongInterface(args, wrapper1);
        args.writeString(name);
        args.writeInt(version);
        ParcelWriter.writeStrongInterface(args, wrapper2);
        Parcel reply = transactAndRead(args, 8);
        ISessionService session = ISessionService.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    public final ISessionService attachSession(IWrappedObject wrapper1, String label, int version) throws RemoteException {
        // Same layout as createSession, but sent as transaction 4.
        Parcel args = createRequestParcel();
        ParcelWriter.writeStrongInterface(args, wrapper1);
        args.writeString(label);
        args.writeInt(version);
        Parcel reply = transactAndRead(args, 4);
        ISessionService session = ISessionService.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    public final ISessionService scheduleSession(IWrappedObject wrapper1, String label, boolean isSet, long timestamp) throws RemoteException {
        Parcel args = createRequestParcel();
        ParcelWriter.writeStrongInterface(args, wrapper1);
        args.writeString(label);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the timestamp as
        // a long; sent as transaction 7.
        args.writeInt(isSet ? 1 : 0);
        args.writeLong(timestamp);
        Parcel reply = transactAndRead(args, 7);
        ISessionService session = ISessionService.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    public SessionServiceProxy(IBinder binder, String target) {
        super(binder, target);
    }
}
