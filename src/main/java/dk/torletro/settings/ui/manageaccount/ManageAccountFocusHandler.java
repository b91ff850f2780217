/*
 * Runs when focus changes on the manage-account page. When the element gains focus, it launches a
 * closure on the given scope and passes it the page's ScrollState; losing focus does nothing.
 */
package dk.torletro.settings.ui.manageaccount;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ManageAccountFocusHandler implements Function1<FocusState, Unit> {
    public final CoroutineScope coroutineScope;
    public final ScrollState scrollState;

    public ManageAccountFocusHandler(CoroutineScope coroutineScope, ScrollState scrollState) {
        this.coroutineScope = coroutineScope;
        this.scrollState = scrollState;
    }

    @Override
    public final Unit invoke(FocusState focusStatus) {
        CoroutineScope scope = this.coroutineScope;
        Intrinsics.checkNotNullParameter(scope, "$coroutineScope");
        ScrollState scrollState = this.scrollState;
        Intrinsics.checkNotNullParameter(focusStatus, "it");
        // FocusState is delivered on both gain and loss of focus. Only a gain launches a
        // coroutine, and earlier launches are not cancelled here.
        if (focusStatus.isFocused()) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyAccountSettingsPageContentMyAccountSettingsPageContentClosure2x4x1(scrollState));
        }
        return Unit.INSTANCE;
    }
}
