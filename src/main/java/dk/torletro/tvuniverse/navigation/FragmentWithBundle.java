/*
 * Pairs a fragment class with the Bundle it should be opened with; both fields are public and
 * mutable, and getBundle returns the stored reference.
 */
package dk.torletro.tvuniverse.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class FragmentWithBundle implements Serializable {
    public Class<? extends Fragment> fragmentClass;

    public Bundle bundle;

    public FragmentWithBundle(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        this.fragmentClass = fragmentClass;
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return bundle;
    }

}
