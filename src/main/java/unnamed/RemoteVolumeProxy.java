/*
 * Client-side Binder proxy for a volume controller service. Each call fills a new parcel and sends
 * it with a fixed transaction code through the RemoteProxy base. Getters read one value from the
 * reply, while setters read none. The codes are 1 session, 5 muted, 6 playing, 9 connected, 12
 * priority, 13 volume level, 15 mode, 17 state and 18 code, and they must match the numbers the
 * service side dispatches on.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteVolumeProxy extends RemoteProxy implements VolumeController {
    public RemoteVolumeProxy(IBinder preConfiguredBinder, String str) {
        super(preConfiguredBinder, str);
    }

    @Override // unnamed.VolumeController
    public final int getCode() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(newParcel(), 18);
        int readInt = transactAndReadReply.readInt();
        // Recycling must come after the read, since a recycled parcel may be handed out again and
        // overwritten.
        transactAndReadReply.recycle();
        return readInt;
    }

    @Override // unnamed.VolumeController
    public final int getState() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(newParcel(), 17);
        int readInt = transactAndReadReply.readInt();
        transactAndReadReply.recycle();
        return readInt;
    }

    @Override // unnamed.VolumeController
    public final boolean isConnected() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(newParcel(), 9);
        int i = ParcelUtils.marker;
        // Booleans travel as ints: any nonzero reply is true and 0 is false.
        boolean z = transactAndReadReply.readInt() != 0;
        transactAndReadReply.recycle();
        return z;
    }

    @Override // unnamed.VolumeController
    public final boolean isMuted() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(newParcel(), 5);
        int i = ParcelUtils.marker;
        boolean z = transactAndReadReply.readInt() != 0;
        transactAndReadReply.recycle();
        return z;
    }

    @Override // unnamed.VolumeController
    public final boolean isPlaying() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(newParcel(), 6);
        int i = ParcelUtils.marker;
        boolean z = transactAndReadReply.readInt() != 0;
        transactAndReadReply.recycle();
        return z;
    }

    @Override // unnamed.VolumeController
    public final ISessionService getSession() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(newParcel(), 1);
        // The reply carries a binder, which asInterface wraps as an ISessionService proxy, or
        // returns as the local object when in the same process.
        ISessionService r = ISessionService.Stub.asInterface(transactAndReadReply.readStrongBinder());
        transactAndReadReply.recycle();
        return r;
    }

    @Override // unnamed.VolumeController
    public final void setMode(int i) throws RemoteException {
        Parcel newParcel = newParcel();
        // The int argument is the only payload this method writes, and the setter reads no value
        // back.
        newParcel.writeInt(i);
        transactAndReadException(newParcel, 15);
    }

    @Override // unnamed.VolumeController
    public final void setPriority(int i) throws RemoteException {
        Parcel newParcel = newParcel();
        newParcel.writeInt(i);
        transactAndReadException(newParcel, 12);
    }

    @Override // unnamed.VolumeController
    public final void setVolumeLevel(int i) throws RemoteException {
        Parcel newParcel = newParcel();
        newParcel.writeInt(i);
        transactAndReadException(newParcel, 13);
    }
}
