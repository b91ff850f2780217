/*
 * Receives a binder transaction that carries a cast message parcel, decodes the message and passes
 * it to the subclass's onMessage handler.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast_tv.zzdq;

public abstract class CastAdapterStub extends CastBinderBase implements CastMessageListener {
    public CastAdapterStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false.
        if (i != 1) {
            return false;
        }
        zzdq message = (zzdq) ParcelReader.read(parcel, zzdq.CREATOR);
        ParcelReader.ensureConsumed(parcel);
        ((CastMessageHandler) this).onMessage(message);
        parcel2.writeNoException();
        return true;
    }
}
