/*
 * Runnable whose work is picked by functionId. Id 0 applies settings through SettingsApplier, id 1
 * finishes a sign-in result for a SignInService and id 2 hands a route to a RouteCallbackStub. Any
 * other id runs a Callable and records its outcome on a TaskCompletionState. The two constructors
 * fill payload and target in opposite argument order.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;
import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {
    public final int functionId;
    public final Object payload;
    public final Object target;

    public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.functionId = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.functionId) {
            case 0:
                SettingsApplier.apply((SettingsApplier) this.target, (com.google.firebase.crashlytics.internal.settings.a) this.payload);
                return;
            case 1:
                zak zakVar = (zak) this.payload;
                ConnectionResult connectionResult2 = zakVar.b;
                // A zero b on the outer ConnectionResult takes the first branch; every path
                // through this case ends with signInClient.disconnect().
                boolean z = connectionResult2.b == 0;
                SignInService signInService = (SignInService) this.target;
                if (z) {
                    zav zavVar = zakVar.c;
                    ThreadAssertions.checkNotNull(zavVar);
                    ConnectionResult connectionResult3 = zavVar.c;
                    // A nonzero b on the inner result is logged and reported to connectionCallback
                    // as a failure, and the client is disconnected before returning.
                    if (connectionResult3.b != 0) {
                        String description = String.valueOf(connectionResult3);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), new Exception());
                        signInService.connectionCallback.onFailure(connectionResult3);
                        signInService.signInClient.disconnect();
                        return;
                    }
                    SignInCallback signInCallback = signInService.connectionCallback;
                    com.google.android.gms.common.internal.b bVar = null;
                    IBinder iBinder = zavVar.b;
                    if (iBinder != null) {
                        int i = com.google.android.gms.common.internal.b.a.g;
                        // A local object under the IAccountAccessor descriptor is used as is;
                        // otherwise a new c is built around the binder with that descriptor. A
                        // null binder leaves bVar null.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof com.google.android.gms.common.internal.b) {
                            bVar = (com.google.android.gms.common.internal.b) queryLocalInterface;
                        } else {
                            bVar = new com.google.android.gms.common.internal.c(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set set;
                    // With both an accessor and scopes, the two are stored on the callback, and
                    // requestService runs at once only if the callback is ready. A missing
                    // accessor or scope set is logged and reported as a failure with a new
                    // ConnectionResult of code 4.
                    if (bVar != null && (set = signInService.scopes) != null) {
                        signInCallback.accountAccessor = bVar;
                        signInCallback.scopes = set;
                        if (signInCallback.ready) {
                            signInCallback.client.requestService(bVar, set);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signInCallback.onFailure(new ConnectionResult(4));
                    }
                } else {
                    signInService.connectionCallback.onFailure(connectionResult2);
                }
                signInService.signInClient.disconnect();
                return;
            case 2:
                ((RouteCallbackStub) this.payload).dispatchRoute((androidx.mediarouter.media.j) this.target);
                return;
            default:
                TaskCompletionState completionState = (TaskCompletionState) this.payload;
                try {
                    // An Exception is stored as is, while any other Throwable is first wrapped in
                    // a RuntimeException, so setException always receives an Exception.
                    completionState.setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    completionState.setException(e);
                    return;
                } catch (Throwable th) {
                    completionState.setException(new RuntimeException(th));
                    return;
                }
        }
    }

    /**
     * Unlike the four-argument constructor, this one stores the first object as target and the
     * second as payload, so callers must match the order to the constructor they use.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.functionId = i;
        this.target = obj;
        this.payload = obj2;
    }
}
