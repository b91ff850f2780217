/*
 * Re-invocation lambda for the SettingsPage composable. When invoked with a Composer, it calls
 * SettingsPage again with the view model, page arguments, modifier and focus callback it captured,
 * then returns Unit. The flags passed to SettingsPage come from the captured changed value rather
 * than from the invocation's own second argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.settings.model.SettingsPageArgs;

public final class SettingsPageComposable implements Function2Result {
    public final SettingsPageViewModel viewModel;
    public final SettingsPageArgs settingsPageArgs;
    public final androidx.compose.ui.Modifier modifier;
    public final ContentCallback onFocusChanged;
    public final int changed;

    public SettingsPageComposable(SettingsPageViewModel viewModel, SettingsPageArgs settingsPageArgs, androidx.compose.ui.Modifier modifier, ContentCallback onFocusChanged, int changed) {
        super();
        this.viewModel = viewModel;
        this.settingsPageArgs = settingsPageArgs;
        this.modifier = modifier;
        this.onFocusChanged = onFocusChanged;
        this.changed = changed;
    }

    @Override
    public final Object invoke2(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        SettingsPageViewModel viewModel = this.viewModel;
        // Each captured value is null-checked before the call, so a null capture fails here rather
        // than inside SettingsPage.
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        SettingsPageArgs settingsPageArgs = this.settingsPageArgs;
        Intrinsics.checkNotNullParameter(settingsPageArgs, "$settingsPageArgs");
        androidx.compose.ui.Modifier modifier = this.modifier;
        Intrinsics.checkNotNullParameter(modifier, "$modifier");
        ContentCallback onFocusChanged = this.onFocusChanged;
        Intrinsics.checkNotNullParameter(onFocusChanged, "$onFocusChanged");
        // OR-ing 1 sets the lowest bit of the captured changed flags before interleaveBits
        // transforms them into the value SettingsPage receives.
        SettingsPageKt.SettingsPage(viewModel, settingsPageArgs, modifier, onFocusChanged, $composer, CommonUtils.interleaveBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
