/*
 * Rebuilds an EditTracksInfoData from a safe-parcel stream. It reads tagged fields in any order
 * until the end position, then calls the constructor with whatever was read. A field whose tag
 * never appears stays null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.tv.media.EditTracksInfoData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EditTracksInfoDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The value held in end bounds the read loop below.
        int end = SafeParcelReader.A(parcel);
        Boolean bool = null;
        TextTrackStyle textTrackStyle = null;
        String str = null;
        long[] longs = null;
        Bundle bundle = null;
        Boolean bool2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps only its low 16 bits. For example, header
            // 0x000C0004 matches case 4, and the upper bits play no part in choosing the field.
            switch ((char) readInt) {
                // Headers with ids other than 2 to 7 end up here together with the header, and
                // none of the local variables change.
                default:
                    SafeParcelReader.z(parcel, readInt);
                    break;
                case 2:
                    bundle = SafeParcelReader.b(parcel, readInt);
                    break;
                case 3:
                    longs = SafeParcelReader.f(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                case 5:
                    textTrackStyle = SafeParcelReader.h(parcel, readInt, TextTrackStyle.CREATOR);
                    break;
                case 6:
                    // Tags 6 and 7 are read the same way into two separate Booleans, each of which
                    // stays null if its tag is absent.
                    bool = SafeParcelReader.p(parcel, readInt);
                    break;
                case 7:
                    bool2 = SafeParcelReader.p(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // The bundle is wrapped even when it is null, so the constructor always gets a
        // BundleWrapper object.
        return new EditTracksInfoData(new BundleWrapper(bundle), longs, str, textTrackStyle, bool, bool2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array is sized for Parcelable array unmarshalling, and its elements start as null.
        return new EditTracksInfoData[i];
    }
}
