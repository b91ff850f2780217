/*
 * Rebuilds a measurement zzq object from a safe-parcel. The loop reads each field header, sends
 * its id to the matching typed reader and skips ids it does not know. The collected values then go
 * to the zzq constructor. Any field missing from the parcel keeps the default set before the loop.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The end position bounds the loop, so reading stops at this object's data even when more
    // follows in the parcel.
    int end = SafeParcelReader.A(parcel);
    // Fields 25 and 26 start as empty strings rather than null, so an absent field passes "" to
    // the constructor.
    String string25 = "";
    String string26 = "";
    String string2 = null;
    String string3 = null;
    String string4 = null;
    String string5 = null;
    String string8 = null;
    String string12 = null;
    String string19 = null;
    // Field 21 is read into a nullable Boolean, so when it is absent the constructor gets null
    // instead of false.
    Boolean bool21 = null;
    ArrayList<String> list23 = null;
    String string24 = null;
    String string27 = null;
    long long6 = 0;
    long long7 = 0;
    long long13 = 0;
    long long14 = 0;
    long long22 = 0;
    // Fields 9 and 16 default to true, unlike the other booleans, so leaving them out of the
    // parcel yields true.
    boolean bool9 = true;
    boolean bool16 = true;
    boolean bool10 = false;
    int int15 = 0;
    boolean bool18 = false;
    // Field 11 starts at -2147483648 rather than 0, and the constructor gets that value when the
    // field is absent.
    long long11 = -2147483648L;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The switch uses the low 16 bits of the header as the field id; the same full header is
      // then passed to the reader.
      switch ((char) header) {
        case 2:
          string2 = SafeParcelReader.i(parcel, header);
          break;
        case 3:
          string3 = SafeParcelReader.i(parcel, header);
          break;
        case 4:
          string4 = SafeParcelReader.i(parcel, header);
          break;
        case 5:
          string5 = SafeParcelReader.i(parcel, header);
          break;
        case 6:
          long6 = SafeParcelReader.w(parcel, header);
          break;
        case 7:
          long7 = SafeParcelReader.w(parcel, header);
          break;
        case 8:
          string8 = SafeParcelReader.i(parcel, header);
          break;
        case 9:
          bool9 = SafeParcelReader.o(parcel, header);
          break;
        case 10:
          bool10 = SafeParcelReader.o(parcel, header);
          break;
        case 11:
          long11 = SafeParcelReader.w(parcel, header);
          break;
        case 12:
          string12 = SafeParcelReader.i(parcel, header);
          break;
        case 13:
          long13 = SafeParcelReader.w(parcel, header);
          break;
        case 14:
          long14 = SafeParcelReader.w(parcel, header);
          break;
        case 15:
          int15 = SafeParcelReader.u(parcel, header);
          break;
        case 16:
          bool16 = SafeParcelReader.o(parcel, header);
          break;
        // There is no case for ids 17 or 20, so those fields fall to the default and are skipped
        // like unknown ids.
        case 18:
          bool18 = SafeParcelReader.o(parcel, header);
          break;
        case 19:
          string19 = SafeParcelReader.i(parcel, header);
          break;
        case 21:
          bool21 = SafeParcelReader.p(parcel, header);
          break;
        case 22:
          long22 = SafeParcelReader.w(parcel, header);
          break;
        case 23:
          list23 = SafeParcelReader.k(parcel, header);
          break;
        case 24:
          string24 = SafeParcelReader.i(parcel, header);
          break;
        case 25:
          string25 = SafeParcelReader.i(parcel, header);
          break;
        case 26:
          string26 = SafeParcelReader.i(parcel, header);
          break;
        case 27:
          string27 = SafeParcelReader.i(parcel, header);
          break;
        // Skipping moves past an unknown field's payload, which keeps the loop aligned on the next
        // header.
        default:
          SafeParcelReader.z(parcel, header);
          break;
      }
    }
    SafeParcelReader.n(parcel, end);
    // The arguments follow ascending field-id order, from 2 through 27.
    return new zzq(string2, string3, string4, string5, long6, long7, string8, bool9, bool10, long11, string12, long13, long14, int15, bool16, bool18, string19, bool21, long22, list23, string24, string25, string26, string27);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzq[i];
  }
}
