/*
 * Function of a composer and a changed value that calls the settings page composable with the view
 * model, page arguments and nav controller captured when this object was created.
 */
package unnamed;

import androidx.navigation.NavController;

import dk.torletro.settings.model.SettingsPageArgs;

public final class SettingsScreenContent implements Function2Result {
    public final NavController navController;
    public final int changedFlags;
    public final SettingsPageArgs settingsPageArgs;
    public final SettingsPageViewModel viewModel;

    public SettingsScreenContent(SettingsPageViewModel viewModel, SettingsPageArgs settingsPageArgs, NavController navController, int changedFlags) {
        this.viewModel = viewModel;
        this.settingsPageArgs = settingsPageArgs;
        this.navController = navController;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke2(Object composerArg, Object changed) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        ((Integer) changed).intValue();
        // The incoming changed value is unboxed and ignored; the captured flags with bit 1 set are
        // passed through ComposeFlags.updateChangedFlags instead.
        SettingsPageComposables.settingsPage(this.viewModel, this.settingsPageArgs, this.navController, composer, ComposeFlags.updateChangedFlags(this.changedFlags | 1));
        return UnitResult.INSTANCE;
    }
}
