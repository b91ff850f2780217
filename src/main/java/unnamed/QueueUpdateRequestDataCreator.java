package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.tv.media.QueueUpdateRequestData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class QueueUpdateRequestDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.A(parcel);
      Bundle bundle = null;
      Integer firstInteger = null;
      Long longValue = null;
      Integer secondInteger = null;
      ArrayList items = null;
      Integer thirdInteger = null;
      Boolean booleanValue = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char) header) {
            case '\u0002':
               bundle = SafeParcelReader.b(parcel, header);
               continue;
            case '\u0003':
               firstInteger = SafeParcelReader.v(parcel, header);
               continue;
            case '\u0004':
               longValue = SafeParcelReader.x(parcel, header);
               continue;
            case '\u0005':
               secondInteger = SafeParcelReader.v(parcel, header);
               continue;
            case '\u0006':
               items = SafeParcelReader.m(parcel, header, MediaQueueItem.CREATOR);
               continue;
            case '\u0007':
               thirdInteger = SafeParcelReader.v(parcel, header);
               continue;
            case '\b':
               booleanValue = SafeParcelReader.p(parcel, header);
               continue;
            default:
               SafeParcelReader.z(parcel, header);
               continue;
         }
      }
      SafeParcelReader.n(parcel, end);
      return new QueueUpdateRequestData(new BundleWrapper(bundle), firstInteger, longValue, secondInteger, items, thirdInteger, booleanValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new QueueUpdateRequestData[size];
   }
}
