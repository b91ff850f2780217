/*
 * Binder interface for custom tabs callbacks with two calls. asInterface returns the same-process
 * implementation when the binder has one, and otherwise wraps the binder in
 * CustomTabsCallbackProxy. The proxy marshals each call into a Parcel and sends it as transaction
 * 3 for extraCallback or 4 for onMessageChannelReady. Each call writes the interface token first
 * and encodes a nullable Bundle as an int flag, 1 followed by its contents or 0 alone.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {
    void extraCallback(Bundle bundle, String callbackName) throws RemoteException;

    void onMessageChannelReady(Bundle bundle) throws RemoteException;

    abstract class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {
        public static final int FLAG_NONE = 0;

        public static final class CustomTabsCallbackProxy implements ICustomTabsCallback {
            /**
             * Set by asInterface right after construction; every call transacts on it, so a proxy
             * without a remote fails with NullPointerException.
             */
            public IBinder remote;

            @Override
            public final void extraCallback(Bundle bundle, String callbackName) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    // The write order here (string, then bundle flag and bundle) must match the
                    // order in which the receiver reads transaction 3.
                    obtain.writeString(callbackName);
                    // The 1/0 marker lets the receiver tell a null bundle from an empty one.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // A false result from transact is not acted on; the reply is still checked for
                    // an exception.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int i = CustomTabsCallbackStub.FLAG_NONE;
                    }
                    // Rethrows any exception the remote side wrote into the reply, so the caller
                    // sees it here.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onMessageChannelReady(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Transaction code 4 must match the code the receiving side dispatches to
                    // onMessageChannelReady.
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        int i = CustomTabsCallbackStub.FLAG_NONE;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static ICustomTabsCallback asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsCallback");
            // A same-process binder is returned directly, skipping parceling.
            if (queryLocalInterface != null && (queryLocalInterface instanceof ICustomTabsCallback)) {
                return (ICustomTabsCallback) queryLocalInterface;
            }
            CustomTabsCallbackProxy customTabsCallbackProxy = new CustomTabsCallbackProxy();
            customTabsCallbackProxy.remote = iBinder;
            return customTabsCallbackProxy;
        }
    }
}
