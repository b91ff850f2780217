package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;

public final class EventParamsCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0002') {
                SafeParcelReader.z(parcel, header);
                continue;
            }
            bundle = SafeParcelReader.b(parcel, header);
        }
        SafeParcelReader.n(parcel, end);
        return new zzau(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzau[size];
    }
}
