/*
 * Decodes incoming binder transactions and hands them to the ConnectionImpl subclass. Code 1 reads
 * its arguments, calls handle and writes an empty success reply. Code 2 replies with the
 * delegate's identity hash. Any other code returns false, reporting the transaction as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ConnectionStub extends BinderStub implements ConnectionInterface {
    // code 1 delivers a call to the implementation, code 2 reports the delegate's identity hash
    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        String str;
        String readString;
        if (i == 1) {
            // The reads must match the sender's write order: string, string, typed Bundle, then
            // long. handle then takes the long first.
            str = parcel.readString();
            readString = parcel.readString();
            Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
            long readLong = parcel.readLong();
            ParcelUtils.checkNoDataAvail(parcel);
            ((ConnectionImpl) this).handle(readLong, str, readString, bundle);
            parcel2.writeNoException();
        } else if (i != 2) {
            return false;
        } else {
            int identityHashCode = System.identityHashCode(((ConnectionImpl) this).delegate);
            parcel2.writeNoException();
            parcel2.writeInt(identityHashCode);
        }
        return true;
    }

    public ConnectionStub(String str) {
        super(str);
    }
}
