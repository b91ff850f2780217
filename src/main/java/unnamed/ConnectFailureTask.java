/*
 * Runnable that reports a connection failure to the sign-in service's listener, building a fresh
 * ConnectionResult with code 4 on each run.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectFailureTask implements Runnable {
   public final SignInService service;

   public ConnectFailureTask(SignInService service) {
      this.service = service;
   }

   @Override
   public final void run() {
      SignInService target = this.service;
      ConnectionResult result = new ConnectionResult(4);
      target.listener.onConnectionFailed(result);
   }
}
