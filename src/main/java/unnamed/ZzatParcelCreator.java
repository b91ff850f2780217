/*
 * Rebuilds a zzat from a safe-parcel that may hold two zzar values under field ids 2 and 3.
 * Headers are read until the position returned by A is reached, then n is called with it and the
 * object is built.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzar;
import com.google.android.gms.cast.zzat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZzatParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.A(parcel);
        zzar first = null;
        zzar second = null;
        while (true) {
            int dataPosition = parcel.dataPosition();
            
            if (dataPosition >= i) {
                SafeParcelReader.n(parcel, i);
                return new zzat(first, second);
            }

            int x = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so a header of 0x00080002 gives
            // id 2.
            char c = (char) x;
                
            // Ids other than 2 and 3 are skipped through z, and an absent field leaves its value
            // null.
            if (c == 2) {
                first = SafeParcelReader.h(parcel, x, zzar.CREATOR);
            } else if (c != 3) {
                SafeParcelReader.z(parcel, x);
            } else {
                second = SafeParcelReader.h(parcel, x, zzar.CREATOR);
            }
        }
    }
    @Override
    public final Object[] newArray(int i) {
        // Creates an empty array of the requested length for the Parcelable machinery.
        return new zzat[i];
    }
}
