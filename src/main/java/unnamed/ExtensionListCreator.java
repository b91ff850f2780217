/*
 * Parcelable creator that rebuilds a zzex object from a SafeParcel-encoded parcel. It reads the
 * object header to learn where the object ends, then walks the field headers. Field 1 fills a
 * typed list, fields 2 and 3 fill booleans, and any other id is skipped. The three values then
 * build the zzex.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.cast.zzew;
import com.google.android.gms.internal.cast.zzex;

import java.util.ArrayList;

public final class ExtensionListCreator implements Parcelable.Creator {
    @Override 
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: a null list and two false flags.
        ArrayList providerInfos = null;
        boolean retainContext = false;
        boolean isMultiProfile = false;
        // Unknown ids are skipped rather than rejected, so extra fields in the parcel do not stop
        // the read.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    providerInfos = SafeParcelReader.createTypedList(parcel, header, zzew.CREATOR);
                    break;
                case 2:
                    retainContext = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    isMultiProfile = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails with an exception if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzex(providerInfos, retainContext, isMultiProfile);
    }

    @Override 
    public final Object[] newArray(int size) {
        return new zzex[size];
    }
}
