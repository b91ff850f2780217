/*
 * Rebuilds SetPlaybackRateRequestData from a parcel by reading field headers while the data
 * position is below end. Id 1 gives the Bundle, id 2 the playback rate and id 3 the relative
 * playback rate, and any other id takes a separate reader call. Fields may come in any order;
 * absent ones stay null, so a missing bundle reaches BundleWrapper as null. newArray creates typed
 * arrays for the parcel framework.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.SetPlaybackRateRequestData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SetPlaybackRateRequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        Double playbackRate = null;
        Double relativePlaybackRate = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            char fieldId = (char) header;
            if (fieldId == 1) {
                bundle = SafeParcelReader.b(parcel, header);
            } else if (fieldId == 2) {
                playbackRate = SafeParcelReader.r(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.z(parcel, header);
            } else {
                relativePlaybackRate = SafeParcelReader.r(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new SetPlaybackRateRequestData(new BundleWrapper(bundle), playbackRate, relativePlaybackRate);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SetPlaybackRateRequestData[size];
    }
}
