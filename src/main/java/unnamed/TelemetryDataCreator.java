/*
 * Parcelable creator that reads a TelemetryData from a safe-parcel Parcel. It validates the object
 * header to find the end position, then reads fields up to that position. Field 1 is kept as an
 * int and field 2 as a typed MethodInvocation list; other fields are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        int apiVersion = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the field id, while the full
            // header still goes to the reader calls. Absent fields leave apiVersion at 0 and the
            // list null.
            char c = (char) readInt;
            if (c == 1) {
                apiVersion = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                list = SafeParcelReader.createTypedList(parcel, readInt, MethodInvocation.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(apiVersion, list);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
