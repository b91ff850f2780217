package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteInterfaceProxy implements ServiceInterface {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // unnamed.ServiceInterface
    public final int getApiVersion() throws RemoteException {
        Parcel _t = createRequestParcel();
        // Code 2 answers with a single int read from the reply; code 1 below answers with a binder
        // that is wrapped as a RemoteObjectWrapper.
        Parcel _rr = transactAndRead(_t, 2);
        int _result = _rr.readInt();
        _rr.recycle();
        return _result;
    }

    @Override // unnamed.ServiceInterface
    public final RemoteObjectWrapper getWrappedObject() throws RemoteException {
        Parcel _t = createRequestParcel();
        Parcel _rr = transactAndRead(_t, 1);
        RemoteObjectWrapper wrapper = RemoteObjectWrapper.Stub.asInterface(_rr.readStrongBinder());
        _rr.recycle();
        return wrapper;
    }
}
