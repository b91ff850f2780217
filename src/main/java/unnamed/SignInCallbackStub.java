/*
 * Binder stub receiving sign-in callbacks from another process. onTransact checks the interface
 * token for ordinary codes, then reads each known code's typed arguments and replies with no
 * exception. Code 8 hands its response to a TaskRunnable posted on the service's handler; codes 3,
 * 4, 6, 7 and 9 consume their arguments and acknowledge. Unknown codes return false.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public class SignInCallbackStub extends Binder implements IInterface {
   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Codes above 16777215 are offered to Binder's own handling first; if it declines, they
      // reach the switch below without an interface check.
      if(code > 16777215) {
         handled = super.onTransact(code, data, reply, flags);
         if(handled) {
            return true;
         }
      } else {
         // enforceInterface throws SecurityException when the caller's token does not match this
         // descriptor.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      // Assumes this stub is also a SignInCallback; otherwise every code fails here with
      // ClassCastException.
      SignInCallback callback = (SignInCallback)this;
      handled = false;
      switch(code) {
      case 3:
         ConnectionResult connectionResult = (ConnectionResult)ParcelUtils.readTyped(data, ConnectionResult.CREATOR);
         zaa authResult = (zaa)ParcelUtils.readTyped(data, zaa.CREATOR);
         ParcelUtils.finishRead(data);
         break;
      case 4:
         Status status4 = (Status)ParcelUtils.readTyped(data, Status.CREATOR);
         ParcelUtils.finishRead(data);
         break;
      case 6:
         Status status6 = (Status)ParcelUtils.readTyped(data, Status.CREATOR);
         ParcelUtils.finishRead(data);
         break;
      case 7:
         Status status7 = (Status)ParcelUtils.readTyped(data, Status.CREATOR);
         GoogleSignInAccount account = (GoogleSignInAccount)ParcelUtils.readTyped(data, GoogleSignInAccount.CREATOR);
         ParcelUtils.finishRead(data);
         break;
      case 8:
         zak response = (zak)ParcelUtils.readTyped(data, zak.CREATOR);
         ParcelUtils.finishRead(data);
         // Code 8 additionally requires this object to be a SignInService.
         SignInService service = (SignInService)callback;
         TaskRunnable task = new TaskRunnable(1, service, response);
         // The response is processed later through the service's handler rather than inside this
         // binder call.
         service.handler.post(task);
         break;
      case 9:
         zag grant = (zag)ParcelUtils.readTyped(data, zag.CREATOR);
         ParcelUtils.finishRead(data);
         break;
      default:
         return false;
      }

      // Every handled code writes an empty exception header, so the caller sees success.
      reply.writeNoException();
      handled = true;
      return handled;
   }
}
