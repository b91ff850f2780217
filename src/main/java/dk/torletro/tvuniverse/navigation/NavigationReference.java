/*
 * Identifies a navigation target by fragment class, main GUID and headline, which the constructor
 * also copies into an argument Bundle under the keys "mainGuid" and "headline". As a Parcel it is
 * written and read as class name, mainGuid, headline, and the class is recreated by name. Equality
 * and hashing use only the fragment class, so two references to one fragment with different GUIDs
 * are equal.
 */
package dk.torletro.tvuniverse.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class NavigationReference implements Parcelable, Serializable {
    private final Class<? extends Fragment> fragmentClass;

    private String mainGuid;

    private String headline;

    /**
     * Java serialization skips transient fields and does not run this constructor, so a
     * deserialized instance has a null bundle.
     */
    private transient Bundle bundle;

    public NavigationReference(Class<? extends Fragment> fragmentClass, String mainGuid, String headline) {
        this.fragmentClass = fragmentClass;
        this.mainGuid = mainGuid;
        this.headline = headline;

        bundle = new Bundle();
        bundle.putString("mainGuid", mainGuid);
        bundle.putString("headline", headline);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragmentClass.getName());
        dest.writeString(mainGuid);
        dest.writeString(headline);
    }

    /**
     * Reads must follow the order used by writeToParcel, or mainGuid and headline would swap.
     */
    public static final Parcelable.Creator<NavigationReference> CREATOR = new Parcelable.Creator() {
        public NavigationReference createFromParcel(Parcel source) {

            String fragmentClassName = source.readString();
            String mainGuid = source.readString();
            String headline = source.readString();

            // Going through the constructor rebuilds the bundle from the strings just read.
            return new NavigationReference(fragmentClassForName(fragmentClassName), mainGuid, headline);
        }

        private Class<? extends Fragment> fragmentClassForName(String name) {
            try {
                return (Class<? extends Fragment>) Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A class name that cannot be found makes unparceling fail with a RuntimeException
                // wrapping ClassNotFoundException.
                throw new RuntimeException(e);
            }
        }

        public NavigationReference[] newArray(int size) {
            return new NavigationReference[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigationReference)) return false;

        NavigationReference that = (NavigationReference) o;

        if (fragmentClass != null ? !fragmentClass.equals(that.fragmentClass) : that.fragmentClass != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses only fragmentClass, matching equals.
        int result = fragmentClass != null ? fragmentClass.hashCode() : 0;
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only strings and no file descriptors.
        return 0;
    }
}
