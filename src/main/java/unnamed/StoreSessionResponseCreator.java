/*
 * Recreates a response object from a safe-parcel. It reads tagged fields up to the end given by
 * the object header, keeps field 2 as the session response data and field 3 as a media error, and
 * builds the result from both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.tv.media.StoreSessionResponseData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.cast_tv.zzbr;

public final class StoreSessionResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StoreSessionResponseData storeSessionResponseData = null;
        MediaError mediaError = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The low 16 bits of each header give the field ID. Unknown IDs are skipped, and a
            // field that is absent leaves its value null.
            switch ((char) i) {
                case 2:
                    storeSessionResponseData = SafeParcelReader.createParcelable(parcel, i, StoreSessionResponseData.CREATOR);
                    break;
                case 3:
                    mediaError = SafeParcelReader.createParcelable(parcel, i, MediaError.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbr(storeSessionResponseData, mediaError);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzbr[i];
    }
}
