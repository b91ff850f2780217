/*
 * Rebuilds an ImageHints from a safe-parcel. It reads headers until the data position reaches the
 * end value from SafeParcelReader.A and stores fields 2, 3 and 4 as imageType, width and height.
 * Any other header goes to SafeParcelReader.z, and SafeParcelReader.n gets that end value once the
 * loop ends. Fields missing from the parcel stay 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ImageHintsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelSize = SafeParcelReader.A(parcel);
        int imageType = 0;
        int width = 0;
        int height = 0;
        while (parcel.dataPosition() < parcelSize) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id; for example, header
            // 0x00080003 gives id 3, which is read as width.
            char fieldId = (char) readInt;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.z(parcel, readInt);
                    } else {
                        height = SafeParcelReader.u(parcel, readInt);
                    }
                } else {
                    width = SafeParcelReader.u(parcel, readInt);
                }
            } else {
                imageType = SafeParcelReader.u(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, parcelSize);
        return new ImageHints(imageType, width, height);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ImageHints[i];
    }
}
