/*
 * Reads a GoogleSignInAccount from a SafeParcel-encoded Parcel and creates arrays of it.
 * createFromParcel reads field headers until the parcel position reaches the end value a, stores
 * each known field in a local variable and then builds the account from all of them.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int a = SafeParcelReader.A(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList<Scope> arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields that are absent from the parcel keep these defaults: null for the objects and 0
        // for the int and the long.
        long j = 0;
        int i = 0;
        // Casting each header int to char keeps its low 16 bits, which the switch matches as the
        // field id. Ids 8, 9 and 10 appear as the character literals '\b', '\t' and '\n'.
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.u(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 6:
                    uri = (Uri) SafeParcelReader.h(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = SafeParcelReader.i(parcel, readInt);
                    break;
                case '\b':
                    j = SafeParcelReader.w(parcel, readInt);
                    break;
                case '\t':
                    str6 = SafeParcelReader.i(parcel, readInt);
                    break;
                case '\n':
                    arrayList = SafeParcelReader.m(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 12:
                    str8 = SafeParcelReader.i(parcel, readInt);
                    break;
                // Headers with any other id go to SafeParcelReader.z, and no local variable
                // changes for them.
                default:
                    SafeParcelReader.z(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, a);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
