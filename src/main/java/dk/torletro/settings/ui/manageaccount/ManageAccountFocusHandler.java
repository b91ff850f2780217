package dk.torletro.settings.ui.manageaccount;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollState;

import unnamed.CoroutineBuilders;
import unnamed.FocusStatus;
import kotlin.jvm.functions.Function1;
import unnamed.LaunchScope;
import unnamed.Unit;

/**
 * Focus callback that starts a scroll coroutine whenever the watched element gains focus.
 */
public final class ManageAccountFocusHandler implements Function1 {
    public final LaunchScope coroutineScope;
    public final ScrollState scrollState;

    public ManageAccountFocusHandler(LaunchScope coroutineScope, ScrollState scrollState) {
        this.coroutineScope = coroutineScope;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        FocusStatus focusStatus = (FocusStatus) obj;
        LaunchScope scope = this.coroutineScope;
        Intrinsics.checkNotNullParameter(scope, "$coroutineScope");
        ScrollState scrollState = this.scrollState;
        // Throws on a null focus status before anything is launched.
        Intrinsics.checkNotNullParameter(focusStatus, "it");
        // Losing focus does nothing; only gaining it scrolls.
        if (focusStatus.isFocused()) {
            // Flag 3 leaves both context and start mode at their defaults.
            CoroutineBuilders.launch(scope, null, null, new MyAccountSettingsPageContentMyAccountSettingsPageContentClosure2x4x1(scrollState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
