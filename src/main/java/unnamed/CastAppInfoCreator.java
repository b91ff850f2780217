/*
 * Rebuilds a cast zza object from a parcel. It walks the safe-parcel fields up to the end
 * position, keeps only field 2 (read as a string) and skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CastAppInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.A(parcel);
    String str = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Casting the header to char keeps its low 16 bits as the field id; if field 2 is absent,
      // str stays null.
      if (((char) header) != 2) {
        SafeParcelReader.z(parcel, header);
      } else {
        str = SafeParcelReader.i(parcel, header);
      }
    }
    SafeParcelReader.n(parcel, end);
    return new zza(str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zza[i];
  }
}
