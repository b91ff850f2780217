/*
 * Binder proxy that sends transaction 2 with an object wrapper and a parcelable request, and turns
 * the binder in the reply into an ISessionService.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class ServiceProxy extends BaseBinderProxy {
    public final ISessionService transactWithBinder(IObjectWrapper iObjectWrapper, zax zaxVar) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        // Request layout: interface token, the wrapper as a strong binder, the int 1, then the
        // fields of zaxVar.
        parcelObtain.writeInterfaceToken(descriptor);
        int i = ParcelCompat.flag;
        parcelObtain.writeStrongBinder(iObjectWrapper);
        // The 1 marks a present parcelable ahead of its fields, the usual AIDL layout for a
        // non-null value.
        parcelObtain.writeInt(1);
        zaxVar.writeToParcel(parcelObtain, 0);
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            this.remote.transact(2, parcelObtain, parcelObtain2, 0);
            // readException rethrows a failure reported by the remote side; on a runtime exception
            // the reply is recycled before rethrowing.
            parcelObtain2.readException();
        } catch (RuntimeException e) {
            parcelObtain2.recycle();
            throw e;
        } finally {
            parcelObtain.recycle();
        }
        // The reply parcel is recycled only after the binder has been read from it.
        ISessionService iSessionServiceR = ISessionService.Stub.asInterface(parcelObtain2.readStrongBinder());
        parcelObtain2.recycle();
        return iSessionServiceR;
    }

    public ServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
