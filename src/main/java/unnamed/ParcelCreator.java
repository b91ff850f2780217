package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int length = SafeParcelReader.A(parcel);
		String string = null;
		ArrayList<String> token = null;
		while (parcel.dataPosition() < length) {
			int value = parcel.readInt();
			char c = (char) value;
			if (c == '\u0001') {
				token = SafeParcelReader.k(parcel, value);
			} else if (c != '\u0002') {
				SafeParcelReader.z(parcel, value);
			} else {
				string = SafeParcelReader.i(parcel, value);
			}
		}
		SafeParcelReader.n(parcel, length);
		return new zag(string, token);
	}

	@Override
	public final Object[] newArray(int n) {
		return new zag[n];
	}
}
