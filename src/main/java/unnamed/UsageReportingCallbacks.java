/*
 * A binder stub registered under the usage reporting callbacks interface name, whose two callbacks
 * both throw IllegalStateException; the class is not final, so a subclass can override either one.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzfl;

public class UsageReportingCallbacks extends BinderStub {
  public UsageReportingCallbacks() {
    super("com.google.android.gms.usagereporting.internal.IUsageReportingCallbacks");
  }

  @Override
  public void onStatusWithOptions(Status status, zzfl authResult) throws RemoteException {
    throw new IllegalStateException("Not implemented.");
  }

  @Override
  public void onStatus(Status status) throws RemoteException {
    throw new IllegalStateException("Not implemented.");
  }
}
