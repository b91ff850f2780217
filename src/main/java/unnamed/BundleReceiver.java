package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleReceiver extends BinderStub {
    public boolean received;
    public final AtomicReference bundleRef = new AtomicReference<>();

    public BundleReceiver() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * Returns the value under key "r" cast to type, or null when the bundle or that value is
     * absent; a wrong type is logged and rethrown.
     */
    public static final Object getTypedValue(Bundle bundle, Class type) {
        Object typedBundle = null;
        if (bundle == null) {
            return null;
        }
        Object obj = bundle.get("r");
        if (obj != null) {
            try {
                typedBundle = type.cast(obj);
            } catch (ClassCastException e) {
                Log.w("AM", MessageFormatter.concat("Unexpected object type. Expected, Received: ", type.getCanonicalName(), ", ", obj.getClass().getCanonicalName()), e);
                throw e;
            }
        }
        return typedBundle;
    }

    @Override
    public final void receiveBundle(Bundle bundle) {
        synchronized (this.bundleRef) {
            try {
                this.bundleRef.set(bundle);
                this.received = true;
            } finally {
                this.bundleRef.notify();
            }
        }
    }

    /**
     * An interrupt makes it return null; after a timeout it returns whatever bundleRef holds,
     * which is null if nothing arrived.
     */
    public final Bundle awaitBundle(long timeout) {
        synchronized (this.bundleRef) {
            if (!this.received) {
                try {
                    this.bundleRef.wait(timeout);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return (Bundle) this.bundleRef.get();
        }
    }
}
