/*
 * Rebuilds a MediaQueueItem from a safe-parcel stream. It reads tagged fields in any order up to
 * the end position, then passes them to the constructor. An absent tag leaves its number at zero
 * or false and its reference at null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaQueueItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        MediaInfo mediaInfo = null;
        long[] longs = null;
        String str = null;
        double d = 0.0d;
        double d2 = 0.0d;
        double d3 = 0.0d;
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits. The labels '\b' and '\t' are chars 8
            // and 9, so tags 8 and 9 carry the long array and the string.
            switch ((char) readInt) {
                case 2:
                    mediaInfo = SafeParcelReader.h(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.u(parcel, readInt);
                    break;
                case 4:
                    z = SafeParcelReader.o(parcel, readInt);
                    break;
                case 5:
                    // Tags 5, 6 and 7 are three doubles told apart only by tag. For example, a
                    // parcel with only tag 6 gives d=0.0, d2 equal to its value, and d3=0.0.
                    d = SafeParcelReader.q(parcel, readInt);
                    break;
                case 6:
                    d2 = SafeParcelReader.q(parcel, readInt);
                    break;
                case 7:
                    d3 = SafeParcelReader.q(parcel, readInt);
                    break;
                case '\b':
                    longs = SafeParcelReader.f(parcel, readInt);
                    break;
                case '\t':
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.z(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // The argument order must match the constructor: media info, int, boolean, the three
        // doubles in tag order, the long array, then the string.
        return new MediaQueueItem(mediaInfo, i, z, d, d2, d3, longs, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MediaQueueItem[i];
    }
}
