/*
 * Rebuilds an AdBreakStatus from a parcel by reading tagged fields until the end position returned
 * by SafeParcelReader.A, then passing that end to SafeParcelReader.n before constructing the
 * object. Each field's id picks the constructor slot it fills, and any id that never appears
 * leaves its slot at 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakStatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        long firstLong = 0;
        long secondLong = 0;
        long thirdLong = 0;
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header form the id, so a header of 0x00080002 selects id
            // 2; ids 2, 3 and 6 fill the long slots, 4 and 5 the string slots, and any other id
            // goes to SafeParcelReader.z.
            char c = (char) header;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            if (c != 6) {
                                SafeParcelReader.z(parcel, header);
                            } else {
                                thirdLong = SafeParcelReader.w(parcel, header);
                            }
                        } else {
                            secondString = SafeParcelReader.i(parcel, header);
                        }
                    } else {
                        firstString = SafeParcelReader.i(parcel, header);
                    }
                } else {
                    secondLong = SafeParcelReader.w(parcel, header);
                }
            } else {
                firstLong = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Constructor order differs from id order: the value read for id 6 goes last, after the
        // two strings.
        return new AdBreakStatus(firstLong, secondLong, firstString, secondString, thirdLong);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdBreakStatus[i];
    }
}
