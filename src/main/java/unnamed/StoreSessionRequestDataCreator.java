/*
 * A Parcelable creator that rebuilds StoreSessionRequestData from a safe-parcelable layout. It
 * walks the fields up to the end position, keeps the Bundles with ids 2 and 3, and skips any other
 * id. It then takes the target device capabilities map and an optional handler binder from the
 * second bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.StoreSessionRequestData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class StoreSessionRequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new StoreSessionRequestData[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        Bundle bundle2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id compared
            // below.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    // Fields with any other id are skipped rather than rejected.
                    SafeParcelReader.z(parcel, readInt);
                } else {
                    bundle2 = SafeParcelReader.b(parcel, readInt);
                }
            } else {
                bundle = SafeParcelReader.b(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, end);
        BundleWrapper bundleWrapper = new BundleWrapper(bundle);
        // Field 3 is required: if it was absent, bundle2 is still null and this line throws
        // NullPointerException.
        Serializable serializable = bundle2.getSerializable("targetDeviceCapabilities");
        // A missing or non-Map value falls back to an empty HashMap.
        if (!(serializable instanceof Map)) {
            serializable = new HashMap();
        }
        StoreSessionDefaultHandler storeSessionDefaultHandler = null;
        IBinder binder = bundle2.getBinder("storeSessionDefaultHandler");
        if (binder != null) {
            int version = StubVersion.version;
            // A binder from the same process returns its local object directly; otherwise the
            // binder is wrapped in a CastDeviceProxy under the same descriptor.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler");
            if (queryLocalInterface instanceof StoreSessionDefaultHandler) {
                storeSessionDefaultHandler = (StoreSessionDefaultHandler) queryLocalInterface;
            } else {
                storeSessionDefaultHandler = new CastDeviceProxy(binder, "com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler");
            }
        }
        return new StoreSessionRequestData(bundleWrapper, (Map) serializable, storeSessionDefaultHandler);
    }
}
