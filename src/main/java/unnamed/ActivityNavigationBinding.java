package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import yiuo.mobile.tv.R;

/** Data binding of layout/activity_navigation.xml, the older navigation screen, which binds no variables (written by hand). */
public class ActivityNavigationBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    public ActivityNavigationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        drawerLayout = (DrawerLayout) root;
        navView = root.findViewById(R.id.navView);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
