/*
 * Rebuilds a zzac object from a Parcel in the SafeParcelable layout. The object header gives the
 * end position, and the loop then reads one field header at a time. Each header's field id picks a
 * typed reader, and unknown ids are skipped. After the loop the position must land exactly on the
 * end before the object is built from the collected values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends;
        // the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for any field id that is missing from the parcel, so absent doubles
        // stay 0.0, ints 0, the boolean false and the nested objects null.
        double d = 0.0d;
        double d2 = 0.0d;
        boolean z = false;
        zzat extraInfo = null;
        ApplicationMetadata applicationMetadata = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) (65535 & header)) {
                case 2:
                    d = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    applicationMetadata = SafeParcelReader.createParcelable(parcel, header, ApplicationMetadata.CREATOR);
                    break;
                case 6:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    extraInfo = SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
                    break;
                case 8:
                    d2 = SafeParcelReader.readDouble(parcel, header);
                    break;
                // Skipping by the size in the header lets a parcel carry extra field ids and still
                // be read; the loop moves on to the next header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails when the loop stopped anywhere other than the computed end, which happens if a
        // field's size did not match the data consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go to the constructor in field-id order, 2 through 8.
        return new zzac(d, z, i, applicationMetadata, i2, extraInfo, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; its entries start as null.
        return new zzac[i];
    }
}
