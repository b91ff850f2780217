package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.tv.media.UserActionRequestData;

/**
 * Binder callbacks for user action requests on the receiver.
 */
public interface IUserActionCallbacks extends IInterface {
    void notifyState(String first, String second) throws RemoteException;

    /**
     * The result is reported back through the callback, not as a return value.
     */
    void requestUserAction(String id, UserActionRequestData requestData, ActionResultCallback callback) throws RemoteException;
}
