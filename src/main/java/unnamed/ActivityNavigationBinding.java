/*
 * The inflated root must be the DrawerLayout, or the cast in the constructor throws. navView is
 * looked up by id under that root, and findViewById gives null when the id is absent.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import yiuo.mobile.tv.R;

/** Data binding of layout/activity_navigation.xml, the older navigation screen, which binds no variables (written by hand). */
public class ActivityNavigationBinding extends PlainBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    public ActivityNavigationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        drawerLayout = (DrawerLayout) root;
        navView = root.findViewById(R.id.navView);
        setRootTag(root);
    }
}
