/*
 * IInterface contract whose implementers receive a disconnect, a zzds message, a zzdq status and a
 * user action carrying three strings; every method may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast_tv.zzdq;
import com.google.android.gms.internal.cast_tv.zzds;

public interface CastTvCallbacks extends IInterface {
    void onDisconnect() throws RemoteException;

    void onMessage(zzds message) throws RemoteException;

    void onStatus(zzdq status) throws RemoteException;

    void onUserAction(String first, String second, String third) throws RemoteException;
}
