package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.tv.media.zzr;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaQueueDataCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        long timestamp = 0L;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    SafeParcelReader.z(parcel, header);
                    continue;
                }
                timestamp = SafeParcelReader.w(parcel, header);
                continue;
            }
            items = SafeParcelReader.m(parcel, header, MediaQueueItem.CREATOR);
        }
        SafeParcelReader.n(parcel, end);
        return new zzr(items, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzr[size];
    }
}
