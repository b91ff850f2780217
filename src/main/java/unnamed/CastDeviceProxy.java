/*
 * Client-side binder proxy: getDeviceInfo sends transaction code 1 with a freshly obtained parcel
 * and reads a zzbr back through its CREATOR. It recycles the reply parcel before returning the
 * result.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast_tv.zzbr;

public final class CastDeviceProxy extends AidlProxy implements CastDeviceInterface {
    @Override
    public final zzbr getDeviceInfo() throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        Parcel parcel = this.transact(obtainParcel, 1);
        zzbr deviceInfo = (zzbr) ParcelHelper.readParcelable(parcel, zzbr.CREATOR);
        parcel.recycle();
        return deviceInfo;
    }

    public CastDeviceProxy(IBinder binder, String str) {
        super(binder, str);
    }
}
