/*
 * Rebuilds a FetchItemsRequestData from a safe-parcel encoded Parcel by reading tagged fields
 * until the parcel position reaches the object's end. Fields 2 to 5 fill a bundle, an int and two
 * nullable Integers. Unknown ids are skipped, so the fields that are missing keep their defaults.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.FetchItemsRequestData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FetchItemsRequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Part of the Parcelable.Creator contract: returns an empty typed array of the requested
        // size.
        return new FetchItemsRequestData[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        int i = 0;
        Integer field5Value = null;
        Integer field4Value = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; the full header
            // int is still passed to each reader call.
            char c = (char) readInt;
            if (c == 2) {
                bundle = SafeParcelReader.b(parcel, readInt);
            } else if (c == 3) {
                i = SafeParcelReader.u(parcel, readInt);
            } else if (c == 4) {
                field4Value = SafeParcelReader.v(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.z(parcel, readInt);
            } else {
                field5Value = SafeParcelReader.v(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Absent fields arrive as a null bundle, 0 and null Integers, and the bundle is wrapped
        // even when null.
        return new FetchItemsRequestData(new BundleWrapper(bundle), i, field4Value, field5Value);
    }
}
