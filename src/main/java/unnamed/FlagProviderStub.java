/*
 * Binder stub for the flag-provider interface: the constructor registers this object under the
 * interface descriptor, and asInterface returns the local ll7 when the binder is in the same
 * process, otherwise wraps the binder in an sf7.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * IPC stub.
 */
public abstract class FlagProviderStub extends vb7 implements ll7 {


    public FlagProviderStub() {
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    public static ll7 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof ll7) {
            return (ll7) queryLocalInterface;
        }
        return new sf7(iBinder);
    }
}
