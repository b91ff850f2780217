package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.zze;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class RemoteMediaCreator implements Parcelable.Creator {
  public RemoteMediaCreator() {
  }

  @Override
  public final Object createFromParcel(final Parcel parcel) {
    int end = SafeParcelReader.A(parcel);
    Bundle bundle = null;
    ArrayList<Integer> integers = null;
    while (parcel.dataPosition() < end) {
      final int header = parcel.readInt();
      // The field id sits in the low 16 bits of the header.
      final char c = (char)header;
      if (c != '\u0002') {
        if (c != '\u0003') {
          SafeParcelReader.z(parcel, header);
        }
        else {
          integers = SafeParcelReader.e(parcel, header);
        }
      }
      else {
        bundle = SafeParcelReader.b(parcel, header);
      }
    }
    SafeParcelReader.n(parcel, end);
    return new zze(new BundleWrapper(bundle), integers);
  }

  @Override
  public final Object[] newArray(final int n) {
    return new zze[n];
  }
}
