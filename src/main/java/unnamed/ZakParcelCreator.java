/*
 * Rebuilds a zzak from a safe-parcel by reading its one int field and skipping every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzak;

public final class ZakParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the read loop and is passed to n once the loop finishes.
        int end = SafeParcelReader.A(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int x = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Id 1 is read as
            // the int, and any other id is skipped through z.
            if ((char) x != 1) {
                SafeParcelReader.z(parcel, x);
            } else {
                i = SafeParcelReader.u(parcel, x);
            }
        }
        SafeParcelReader.n(parcel, end);
        // If field 1 never appears, i stays 0.
        return new zzak(i);
    }
    @Override
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}
