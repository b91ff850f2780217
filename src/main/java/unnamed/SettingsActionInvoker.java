/*
 * Handles a settings action in one of two ways. When isAccountDevice is set, it navigates to the
 * active devices page, passing the content model's parent title. Otherwise it sets a shared
 * Compose state to true to show a device sheet.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import dk.torletro.settings.model.SettingsPageArgs;
import dk.torletro.settings.model.SettingsPageId;
import dk.torletro.settings.ui.container.PageContentPanelKt;

public final class SettingsActionInvoker implements ComposeNodeFactory {

    public final boolean isAccountDevice;
    public final NavController navController;
    public final SettingsPageArgs contentModel;
    public final MutableState showDeviceSheet;

    public SettingsActionInvoker(boolean isAccountDevice, NavController navController, SettingsPageArgs contentModel, MutableState showDeviceSheet) {
        this.isAccountDevice = isAccountDevice;
        this.navController = navController;
        this.contentModel = contentModel;
        this.showDeviceSheet = showDeviceSheet;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.navController;
        // These checks throw before any navigation or state change if any captured value is null,
        // even one the chosen branch does not use.
        Intrinsics.checkNotNullParameter(navController, "$navController");
        SettingsPageArgs contentModel = this.contentModel;
        Intrinsics.checkNotNullParameter(contentModel, "$contentModel");
        MutableState showDeviceSheet = this.showDeviceSheet;
        Intrinsics.checkNotNullParameter(showDeviceSheet, "$showDeviceSheet");
        // Exactly one effect happens per call; the sheet state is not touched on the navigation
        // path.
        if(this.isAccountDevice) {
            PageContentPanelKt.navigateToPage(navController, SettingsPageId.Account.ActiveDevices.INSTANCE, contentModel.parentTitle);
        } else {
            showDeviceSheet.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
