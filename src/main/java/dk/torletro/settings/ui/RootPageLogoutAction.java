/*
 * Handles the logout entry on the settings root page. It launches the view model's logout closure
 * on the IO dispatcher, then leaves settings through navController right away, without waiting for
 * logout to finish.
 */
package dk.torletro.settings.ui;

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

public final class RootPageLogoutAction implements Function0 {
    public final NavController navController;
    public final RootPageViewModel viewModel;

    public RootPageLogoutAction(RootPageViewModel rootPageViewModel, NavController navController) {
        this.viewModel = rootPageViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        RootPageViewModel rootPageViewModel = this.viewModel;
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        // A new MainScope is created on every call, and nothing here keeps or cancels it, so the
        // launched logout runs on its own.
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RootPageViewModelLogoutClosure(rootPageViewModel));
        PageContentPanelKt.exitSettings(navController);
        return Unit.INSTANCE;
    }
}
