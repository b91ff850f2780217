/*
 * Reads a zzo from a safe-parcel Parcel and creates zzo arrays. Field headers are read until the
 * end position from SafeParcelReader.A: field 1 fills the integer list, field 2 the long, and
 * other ids go to SafeParcelReader.z. Absent fields leave null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.zzo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ZzoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        long longValue = 0;
        ArrayList integers = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id, so header 0x00080002
            // selects field 2.
            char c = (char) header;
            if (c == 1) {
                integers = SafeParcelReader.e(parcel, header);
            } else if (c != 2) {
                SafeParcelReader.z(parcel, header);
            } else {
                longValue = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zzo(integers, longValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
