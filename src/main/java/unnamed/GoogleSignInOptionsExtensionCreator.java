/*
 * A Parcelable.Creator that rebuilds a GoogleSignInOptionsExtensionParcelable from a parcel. It
 * reads tagged fields until the end position returned by the first reader call, fills two ints and
 * a Bundle, hands any other field to a separate reader call, and finishes with a final reader call
 * before construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsExtensionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        // Fields absent from the parcel keep these defaults: 0, 0 and a null bundle.
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id; for a header of
            // 0x00040002 the id is 2, so it fills secondValue.
            switch ((char) header) {
                case 1:
                    firstValue = SafeParcelReader.u(parcel, header);
                    // A field id seen twice is assigned twice, so the later value wins.
                    break;
                case 2:
                    secondValue = SafeParcelReader.u(parcel, header);
                    break;
                case 3:
                    bundle = SafeParcelReader.b(parcel, header);
                    break;
                // Unknown field ids go to this call so newer parcels with extra fields still reach
                // the constructor.
                default:
                    SafeParcelReader.z(parcel, header);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        return new GoogleSignInOptionsExtensionParcelable(firstValue, secondValue, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the concrete type sized by the requested length, with null entries.
        return new GoogleSignInOptionsExtensionParcelable[i];
    }
}
