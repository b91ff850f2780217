/*
 * Binder client base whose requests carry its interface descriptor as the token and go to the
 * remote binder in one of three ways: waiting and returning the reply, waiting and only checking
 * for a remote exception, or one-way. Callers build a request with newParcel, write their
 * arguments, then pass it with a transaction code; every send method recycles that request parcel,
 * so it must not be used afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newParcel() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    /**
     * readException rethrows any exception the remote side wrote into the reply. On success the
     * caller owns the returned reply and must recycle it; on a RuntimeException the reply is
     * recycled here before rethrowing.
     */
    public final Parcel transactAndReadReply(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Both parcels are recycled in every case, so the only outcome a caller sees is normal return
     * or a rethrown exception.
     */
    public final void transactAndReadException(Parcel parcel, int i) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
        } finally {
            parcel.recycle();
            parcelObtain.recycle();
        }
    }

    /**
     * One-way, so there is no reply parcel and remote exceptions are not reported
     * back.
     */
    public final void transactOneWay(Parcel parcel, int i) throws RemoteException {
        try {
            this.remote.transact(i, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
