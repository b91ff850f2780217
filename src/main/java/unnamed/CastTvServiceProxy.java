/*
 * Client-side binder proxy for a Cast TV service: each method takes a parcel from the base class,
 * writes its arguments in a fixed order and sends it as a numbered transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.tv.media.UserActionRequestData;

public final class CastTvServiceProxy extends RemoteProxy implements CastTvService {
    public CastTvServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void sendUserActionRequest(String id, UserActionRequestData data, RequestCallback callback) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(id);
        ParcelHelper.writeParcelable(parcel, data);
        ParcelHelper.writeBinder(parcel, callback);
        // Transaction code 3 and the write order above must match what the receiving side reads.
        this.transact(parcel, 3);
    }

    @Override
    public final void sendSessionPair(String first, String second) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        this.transact(parcel, 4);
    }
}
