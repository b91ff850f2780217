package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface carrying service lifecycle calls across processes. Each call can throw
 * RemoteException, and onStartCommand takes the intent last, after flags and startId.
 */
public interface RemoteSessionService extends IInterface {
    void onCreate() throws RemoteException;

    int onStartCommand(int flags, int startId, Intent intent) throws RemoteException;

    IBinder bind(Intent intent) throws RemoteException;

    void onDestroy() throws RemoteException;
}
