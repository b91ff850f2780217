/*
 * Client-side binder proxy that sends one Bundle over the IBinder and returns the Bundle read from
 * the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BundleServiceProxy
    extends ServiceProxyBase
    implements BundleService {
  public BundleServiceProxy(IBinder binder, String str) {
    super(binder, str);
  }

  @Override
  public final Bundle exchangeBundle(Bundle bundle)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeParcelable(data, bundle);
    // Transaction code 1 selects this call on the remote side.
    Parcel reply = transactAndReadReply(data, 1);
    Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
    reply.recycle();
    return result;
  }
}
