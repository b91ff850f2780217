/*
 * Receives Custom Tabs service calls over Binder and turns each transaction code from 2 to 12 into
 * a call on the CustomTabsService$a instance or its enclosing service this$0. The reply is a 1/0
 * flag, an int, or an optional Bundle. Each case checks the interface token, then reads its
 * arguments from the parcel in a fixed order. Many cases rebuild the session from a callback
 * binder and a PendingIntent that o derives from the extras Bundle, and they throw when both are
 * null. Codes with no case go to Binder's default handling, and asBinder returns the stub itself.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsService$a;

import java.util.List;

public abstract class CustomTabsServiceStub extends Binder implements IInterface {
    /**
     * Assumes the concrete instance is a CustomTabsService$a, since every case casts this to it.
     * Handled codes return true after writing the reply; a failed session check throws
     * IllegalStateException instead of replying.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION: answer with the interface descriptor
        if (code == 1598968902) {
            reply.writeString("android.support.customtabs.ICustomTabsService");
            return true;
        }
        // Holds the boolean answer that most cases write back as 1 or 0.
        boolean result = false;
        CustomTabsServiceStub stub = this;
        switch (code) {
            case 2:
                // A Parcel is read sequentially, so each case's reads must match the order the
                // client wrote them; enforceInterface first checks the descriptor token at the
                // head of the data.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                long timeMs = data.readLong();
                // The answer comes from the service's i(); timeMs does not feed into it.
                result = ((CustomTabsService$a) stub).this$0.i();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 3:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callback =
                        ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                // Case 3 passes no PendingIntent to r and does no null check on the callback here.
                result = ((CustomTabsService$a) stub).r(callback, null);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 4:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackCb =
                        ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Uri uri = null;
                // An optional parcelable is preceded by an int flag: 0 means null and nothing
                // follows, while any other value means the object follows.
                if (data.readInt() != 0) {
                    uri = (Uri) Uri.CREATOR.createFromParcel(data);
                }
                Bundle bundle = null;
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                // The list of Bundles is the last field of this call, read after the optional
                // extras.
                List urisList = data.createTypedArrayList(Bundle.CREATOR);
                // o turns the extras Bundle into the session's PendingIntent, the second half of
                // the session identity checked next.
                PendingIntent pi = CustomTabsService$a.o(bundle);
                // A session needs a callback, a PendingIntent, or both, and the call throws only
                // when both are null; for example, a null callback with extras that yield a
                // PendingIntent still goes through.
                if (callbackCb != null || pi != null) {
                    result = ((CustomTabsService$a) stub).this$0.b();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                } else {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
            case 5:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                // Case 5 carries a name and an optional argument Bundle and replies with a Bundle
                // rather than a flag; no session is involved.
                String scope = data.readString();
                Bundle in = null;
                if (data.readInt() != 0) {
                    in = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                Bundle out = ((CustomTabsService$a) stub).this$0.a();
                reply.writeNoException();
                // A null result is written as flag 0 alone; otherwise flag 1 comes first, then the
                // Bundle, written with flag 1 (PARCELABLE_WRITE_RETURN_VALUE).
                if (out != null) {
                    reply.writeInt(1);
                    out.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 6:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackG = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                // Case 6 carries only the callback and the extras.
                Bundle extrasG = null;
                if (data.readInt() != 0) {
                    extrasG = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                PendingIntent piG = CustomTabsService$a.o(extrasG);
                if (callbackG != null || piG != null) {
                    // Once the session check passes, g() alone decides the answer.
                    result = ((CustomTabsService$a) stub).this$0.g();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                } else {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
            case 7:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackF = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Uri uriF = null;
                if (data.readInt() != 0) {
                    uriF = (Uri) Uri.CREATOR.createFromParcel(data);
                }
                // Case 7 builds no PendingIntent, so the callback alone must be non-null.
                if (callbackF == null) {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
                // Case 11 reaches the same f() but also accepts a PendingIntent in place of a
                // callback.
                result = ((CustomTabsService$a) stub).this$0.f();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackD = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                String message = data.readString();
                Bundle extrasD = null;
                if (data.readInt() != 0) {
                    extrasD = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                PendingIntent piD = CustomTabsService$a.o(extrasD);
                if (callbackD != null || piD != null) {
                    // Case 8 replies with d()'s int as it is, not a 1/0 flag.
                    int dispositionMask = ((CustomTabsService$a) stub).this$0.d();
                    reply.writeNoException();
                    reply.writeInt(dispositionMask);
                    result = true;
                    return true;
                } else {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
            case 9:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackH = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                // This int precedes the optional Uri, so reordering these reads would misparse
                // every later field.
                int scrollStroke = data.readInt();
                Uri uriH = null;
                if (data.readInt() != 0) {
                    uriH = (Uri) Uri.CREATOR.createFromParcel(data);
                }
                Bundle extrasH = null;
                if (data.readInt() != 0) {
                    extrasH = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                PendingIntent piH = CustomTabsService$a.o(extrasH);
                if (callbackH != null || piH != null) {
                    result = ((CustomTabsService$a) stub).this$0.h();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                } else {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
            case 10:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackC = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Bundle extrasC = null;
                if (data.readInt() != 0) {
                    extrasC = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                // Case 10 passes the derived PendingIntent to r, where case 3 passes null, with no
                // null check here.
                result = ((CustomTabsService$a) stub).r(callbackC, CustomTabsService$a.o(extrasC));
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 11:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackB = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Uri uriB = null;
                if (data.readInt() != 0) {
                    uriB = (Uri) Uri.CREATOR.createFromParcel(data);
                }
                Bundle extrasB = null;
                if (data.readInt() != 0) {
                    extrasB = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                PendingIntent piB = CustomTabsService$a.o(extrasB);
                if (callbackB != null || piB != null) {
                    result = ((CustomTabsService$a) stub).this$0.f();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                } else {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
            case 12:
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                ICustomTabsCallback callbackE = ICustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
                Uri uriE = null;
                if (data.readInt() != 0) {
                    uriE = (Uri) Uri.CREATOR.createFromParcel(data);
                }
                // windowId sits between the optional Uri and the extras.
                int windowId = data.readInt();
                Bundle extrasE = null;
                if (data.readInt() != 0) {
                    extrasE = (Bundle) Bundle.CREATOR.createFromParcel(data);
                }
                PendingIntent piE = CustomTabsService$a.o(extrasE);
                if (callbackE != null || piE != null) {
                    result = ((CustomTabsService$a) stub).this$0.e();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                } else {
                    throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
                }
            default:
                // Codes 1 and below and codes above 12 land here; Binder.onTransact handles its
                // own system codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public final IBinder asBinder() {
        // The stub is both the Binder and the interface, so it returns itself.
        return this;
    }
}
