/*
 * Parcelable creator that rebuilds a MediaTrack from a SafeParcel-encoded Parcel. It reads an end
 * position with SafeParcelReader.A and loops while the parcel position is before it. Each header's
 * field id picks the local it fills; ids without a case go to SafeParcelReader.z. After the loop
 * it calls SafeParcelReader.n with the end and passes the locals to the MediaTrack constructor.
 * newArray supplies typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Creates {@link MediaTrack} instances from a {@link Parcel}.
 */
public final class MediaTrackCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        // Locals keep these defaults when their field id is absent: 0 for the numbers and null for
        // the strings and roles.
        long id = 0;
        String customData = null;
        String contentId = null;
        String contentType = null;
        String name = null;
        String language = null;
        ArrayList roles = null;
        int type = 0;
        int subtype = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; for a header
            // 0x00040003 the id is 3, so the value goes into type.
            switch ((char) readInt) {
                case 2:
                    id = SafeParcelReader.w(parcel, readInt);
                    break;
                case 3:
                    type = SafeParcelReader.u(parcel, readInt);
                    break;
                case 4:
                    contentId = SafeParcelReader.i(parcel, readInt);
                    break;
                case 5:
                    contentType = SafeParcelReader.i(parcel, readInt);
                    break;
                case 6:
                    name = SafeParcelReader.i(parcel, readInt);
                    break;
                case 7:
                    language = SafeParcelReader.i(parcel, readInt);
                    break;
                case '\b':
                    subtype = SafeParcelReader.u(parcel, readInt);
                    break;
                case '\t':
                    roles = SafeParcelReader.k(parcel, readInt);
                    break;
                case '\n':
                    customData = SafeParcelReader.i(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.z(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // customData is carried as a string and converted by n90.a before construction.
        return new MediaTrack(id, type, contentId, contentType, name, language, subtype, roles, n90.a(customData));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
