package unnamed;

import androidx.navigation.NavController;

import dk.torletro.settings.model.SettingsContentModel;
import dk.torletro.settings.model.SettingsPageId;
import dk.torletro.settings.ui.container.PageContentPanelKt;

/**
 * Opens the home account settings page, passing the current parent title so the new page can show
 * it.
 */
public final class NavigateToAccountAction implements ComposeNodeFactory {
    public final NavController navController;
    public final SettingsContentModel contentModel;

    public NavigateToAccountAction(NavController navController, SettingsContentModel settingsContentModel) {
        this.navController = navController;
        this.contentModel = settingsContentModel;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        NavController navController = this.navController;
        Preconditions.checkParameterNotNull("$navController", navController);
        SettingsContentModel settingsContentModel = this.contentModel;
        Preconditions.checkParameterNotNull("$contentModel", settingsContentModel);
        PageContentPanelKt.navigateToPage(navController, SettingsPageId.Account.YourHome.INSTANCE, settingsContentModel.parentTitle);
        return UnitResult.INSTANCE;
    }
}
