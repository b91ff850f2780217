/*
 * Wraps the main navigation layout: inflate builds the view tree unattached, adds it to the parent
 * itself when asked, and hands the root to bind, which casts it and looks up the fragment
 * container.
 */
package dk.torletro.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import yiuo.mobile.tv.R;

/** View binding of main_navigation_container.xml (what Android's build would generate). */
public final class MainNavigationContainerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView navHostContainer;

    private MainNavigationContainerBinding(FrameLayout rootView, FragmentContainerView navHostContainer) {
        this.rootView = rootView;
        this.navHostContainer = navHostContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainNavigationContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // bind needs for its FrameLayout cast.
        View root = inflater.inflate(R.layout.main_navigation_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainNavigationContainerBinding bind(View root) {
        // The root must be a FrameLayout or the cast throws.
        return new MainNavigationContainerBinding((FrameLayout) root, root.findViewById(R.id.navHostContainer));
    }
}
