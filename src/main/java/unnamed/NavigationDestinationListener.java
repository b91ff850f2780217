/*
 * Copies the NAV_ITEM_ID string from each new destination's arguments into the view model's
 * selected navigation item.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import dk.torletro.navigation.MainNavigationViewModel;

public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {

    public final MainNavigationViewModel viewModel;

    public NavigationDestinationListener(MainNavigationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainNavigationViewModel viewModel = this.viewModel;
        // A missing bundle or key leaves the previous selection as it was rather than clearing it,
        // so destinations without that argument keep the last selected item.
        if (bundle != null) {
            String string = bundle.getString("NAV_ITEM_ID");
            if (string != null) {
                viewModel.getSelectedNavItemId().setValue(string);
            }
        }
    }
}
