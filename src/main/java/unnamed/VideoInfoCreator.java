/*
 * Rebuilds a VideoInfo from a safe-parcel. It reads integer fields 2, 3 and 4 in any order, skips
 * unknown ids, and passes the three values to the VideoInfo constructor in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is missing from the parcel stays 0.
        int fieldFour = 0;
        int fieldThree = 0;
        int fieldTwo = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 4: {
                    fieldFour = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    fieldThree = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    fieldTwo = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        // Throws if reading stopped short of the object's end or ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VideoInfo(fieldTwo, fieldThree, fieldFour);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
