/*
 * Click action that opens the Account YourHome settings page through
 * PageContentPanelKt.navigateToPage. It passes the captured NavController and the captured content
 * model's parentTitle, and returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

import dk.torletro.settings.model.SettingsPageArgs;
import dk.torletro.settings.model.SettingsPageId;
import dk.torletro.settings.ui.container.PageContentPanelKt;

public final class NavigateToAccountAction implements ComposeNodeFactory {
    public final NavController navController;
    public final SettingsPageArgs contentModel;

    public NavigateToAccountAction(NavController navController, SettingsPageArgs settingsContentModel) {
        this.navController = navController;
        this.contentModel = settingsContentModel;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        NavController navController = this.navController;
        // The null checks run at invoke time, not in the constructor, so a null navController or
        // content model is only reported when the action fires.
        Intrinsics.checkNotNullParameter(navController, "$navController");
        SettingsPageArgs settingsContentModel = this.contentModel;
        Intrinsics.checkNotNullParameter(settingsContentModel, "$contentModel");
        PageContentPanelKt.navigateToPage(navController, SettingsPageId.Account.YourHome.INSTANCE, settingsContentModel.parentTitle);
        return UnitResult.INSTANCE;
    }
}
