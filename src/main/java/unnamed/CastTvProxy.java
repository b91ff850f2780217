/*
 * Binder proxy that sends transaction code 1 and decodes a zzbp parcelable from the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast_tv.zzbp;

public final class CastTvProxy extends BaseProxy implements CastTvService {

    public CastTvProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final zzbp getCastTvInfo() throws RemoteException {
        // transact and obtainParcel come from BaseProxy, which keeps the binder and descriptor
        // passed to the constructor.
        Parcel reply = transact(obtainParcel(), 1);
        zzbp createFromParcel =
                (zzbp) ParcelCodec.createParcelable(reply, zzbp.CREATOR);
        reply.recycle();
        return createFromParcel;
    }
}
