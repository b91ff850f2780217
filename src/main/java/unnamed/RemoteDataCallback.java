/*
 * Binder callback interface that receives one zzdq value per onDataReceived call.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast_tv.zzdq;

public interface RemoteDataCallback extends IInterface {
    void onDataReceived(zzdq data) throws RemoteException;
}
