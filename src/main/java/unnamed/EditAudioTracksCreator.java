/*
 * Parcelable creator that rebuilds EditAudioTracksData from a parcel. It reads field headers until
 * the position given by SafeParcelReader.A, then builds the result with the bundle wrapped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.EditAudioTracksData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EditAudioTracksCreator implements Parcelable.Creator<EditAudioTracksData> {
    @Override
    public final EditAudioTracksData createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        String str = null;
        Boolean bool = null;
        // Field ids: 2 = bundle, 3 = string, 4 = boolean; anything else is skipped.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header int, and those bits are the
            // field id.
            char c = (char) readInt;
            if (c == 2) {
                bundle = SafeParcelReader.b(parcel, readInt);
            } else if (c == 3) {
                str = SafeParcelReader.i(parcel, readInt);
            } else if (c != 4) {
                SafeParcelReader.z(parcel, readInt);
            } else {
                bool = SafeParcelReader.p(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Fields absent from the parcel stay null, and the bundle is wrapped in BundleWrapper even
        // when it is null.
        return new EditAudioTracksData(new BundleWrapper(bundle), str, bool);
    }

    @Override
    public final EditAudioTracksData[] newArray(int i) {
        return new EditAudioTracksData[i];
    }
}
