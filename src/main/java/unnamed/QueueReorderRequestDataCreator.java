package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.tv.media.QueueReorderRequestData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class QueueReorderRequestDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.A(parcel);
      Bundle bundle = null;
      Integer firstInteger = null;
      Long longValue = null;
      Integer secondInteger = null;
      ArrayList<Integer> integerList = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char) header;
         if (fieldId != '\u0002') {
            if (fieldId != '\u0003') {
               if (fieldId != '\u0004') {
                  if (fieldId != '\u0005') {
                     if (fieldId != '\u0006') {
                        SafeParcelReader.z(parcel, header);
                        continue;
                     }
                     integerList = SafeParcelReader.e(parcel, header);
                     continue;
                  }
                  secondInteger = SafeParcelReader.v(parcel, header);
                  continue;
               }
               longValue = SafeParcelReader.x(parcel, header);
               continue;
            }
            firstInteger = SafeParcelReader.v(parcel, header);
            continue;
         }
         bundle = SafeParcelReader.b(parcel, header);
      }
      SafeParcelReader.n(parcel, end);
      return new QueueReorderRequestData(new BundleWrapper(bundle), firstInteger, longValue, secondInteger, integerList);
   }

   @Override
   public final Object[] newArray(int size) {
      return new QueueReorderRequestData[size];
   }
}
