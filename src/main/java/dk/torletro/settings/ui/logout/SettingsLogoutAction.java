/*
 * Handles the logout action on the settings logout page. It launches the SettingsLogoutViewModel
 * logout closure on the IO dispatcher, then calls exitSettings at once, so leaving settings never
 * waits for logout.
 */
package dk.torletro.settings.ui.logout;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import dk.torletro.settings.ui.container.PageContentPanelKt;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SettingsLogoutAction implements Function0 {
    public final NavController navController;
    public final SettingsLogoutViewModel viewModel;

    public SettingsLogoutAction(SettingsLogoutViewModel settingsLogoutViewModel, NavController navController) {
        this.viewModel = settingsLogoutViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        SettingsLogoutViewModel settingsLogoutViewModel = this.viewModel;
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        // Each invoke builds its own MainScope. No reference is kept, so nothing in this class
        // cancels the logout.
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SettingsLogoutViewModelLogoutClosure(settingsLogoutViewModel));
        PageContentPanelKt.exitSettings(navController);
        return Unit.INSTANCE;
    }
}
