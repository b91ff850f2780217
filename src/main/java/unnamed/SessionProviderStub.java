/*
 * Binder server for the session provider interface, named by the descriptor passed to the base
 * class. Each transaction code maps to one call on the wrapped provider and its reply. Code 1
 * creates a session, code 2 reports whether a session can be recovered, code 3 returns the
 * provider's category and code 4 returns a fixed integer. Any other code returns false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class SessionProviderStub extends InterfaceStub {
    public final CastSessionProvider provider;

    public SessionProviderStub(CastSessionProvider castSessionProvider) {
        super("com.google.android.gms.cast.framework.ISessionProvider");
        this.provider = castSessionProvider;
    }

    @Override // unnamed.InterfaceStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        CastSessionProvider provider = this.provider;
        if (i == 1) {
            String string = parcel.readString();
            ParcelUtils.enforceNoDataAvail(parcel);
            // The session's proxy may be null, and getWrappedObject may fail remotely. Both cases
            // reply with a null binder, the second after logging a warning.
            CastSessionBase session = provider.createSession(string);
            ISessionService wrapped = null;
            VolumeController volumeController = session.proxy;
            if (volumeController != null) {
                try {
                    wrapped = volumeController.getWrappedObject();
                } catch (RemoteException e) {
                    Object[] args = {"getWrappedObject", VolumeController.class.getSimpleName()};
                    CastSessionBase.logger.warn("Unable to call %s on %s.", args);
                }
            }
            parcel2.writeNoException();
            ParcelUtils.writeBinder(parcel2, wrapped);
        } else if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    return false;
                }
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
            } else {
                String category = provider.category;
                parcel2.writeNoException();
                parcel2.writeString(category);
            }
        } else {
            // The boolean is written as an int: 1 for true, 0 for false.
            int recoverable = provider.isSessionRecoverable() ? 1 : 0;
            parcel2.writeNoException();
            int flag = ParcelUtils.initFlag;
            parcel2.writeInt(recoverable);
        }
        return true;
    }
}
