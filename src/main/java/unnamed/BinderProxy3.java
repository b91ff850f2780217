/*
 * Wraps a remote IBinder as an IInterface and sends binder transactions through it, handing the
 * reply parcel back to the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy3 implements IInterface {
    public final IBinder remote;

    public BinderProxy3(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The request parcel is recycled in every case. The reply is recycled here only when the call
     * throws; otherwise the caller owns it and must recycle it after reading.
     */
    public final Parcel transactAndRead(Parcel data, int transactionCode) throws RemoteException {
        Parcel parcelObtain;
        parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, data, parcelObtain, 0);
            parcelObtain.readException();
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return parcelObtain;
    }
}
