/*
 * Rebuilds a ModuleInstallIntentResponse from a Parcel by reading field headers up to the end
 * position. Field 1 is kept as the PendingIntent, and every other header is handed to
 * SafeParcelReader.z.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        char c;
        int end = SafeParcelReader.A(parcel);
        // If field 1 never appears, the response is built with a null intent; if field 1 repeats,
        // the last one read wins.
        PendingIntent intent = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            c = (char)header;
            if (c != 1) {
                SafeParcelReader.z(parcel, header);
            } else {
                intent = (PendingIntent)SafeParcelReader.h(parcel, header, PendingIntent.CREATOR);
            }
        }

        SafeParcelReader.n(parcel, end);
        return new ModuleInstallIntentResponse(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array typed for ModuleInstallIntentResponse whose elements are all null.
        return new ModuleInstallIntentResponse[size];
    }
}
