/*
 * Rebuilds a Feature from a parcel written as a sequence of headed fields. Field 1 gives the name,
 * field 2 the int version and field 3 the long version, and any other field id is handed to
 * SafeParcelReader.z. newArray supplies typed Feature arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String name = null;
        int version = 0;
        // Defaults stand for any field the parcel lacks: name null, version 0 and long version -1.
        long longVersion = -1L;
        // Reading stops once the parcel position reaches end, the bound obtained before the loop
        // starts.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            final int fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.z(parcel, header);
                    }
                    else {
                        longVersion = SafeParcelReader.w(parcel, header);
                    }
                }
                else {
                    version = SafeParcelReader.u(parcel, header);
                }
            }
            else {
                name = SafeParcelReader.i(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new Feature(name, version, longVersion);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new Feature[size];
    }
}
