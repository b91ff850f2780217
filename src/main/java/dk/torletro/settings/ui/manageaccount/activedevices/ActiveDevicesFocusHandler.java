/*
 * Handles focus for one row of the active-devices list, built with that row's index. On every
 * focus event it records the index in currentIndex. When scrollEnabled is set and focus is gained,
 * it launches a scroll closure on the shared ScrollState for the last row or for row 0.
 */
package dk.torletro.settings.ui.manageaccount.activedevices;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollState;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.runtime.State;

public final class ActiveDevicesFocusHandler implements Function1<FocusState, Unit> {
    /**
     * Shared by all rows. It holds the index of the row whose callback ran most recently, stored
     * as a boxed Integer.
     */
    public final MutableState currentIndex;
    public final State devicesState;
    /**
     * This row's position in the devices list, compared against 0 and the list's last index.
     */
    public final int index;
    public final CoroutineScope scope;
    public final ScrollState scrollState;
    public final boolean scrollEnabled;

    public ActiveDevicesFocusHandler(boolean scrollEnabled, int index, State devicesState, CoroutineScope scope, MutableState currentIndex, ScrollState scrollState) {
        this.scrollEnabled = scrollEnabled;
        this.index = index;
        this.devicesState = devicesState;
        this.scope = scope;
        this.currentIndex = currentIndex;
        this.scrollState = scrollState;
    }

    @Override
    public final Unit invoke(FocusState focusStatus) {
        CoroutineScope scope = this.scope;
        Intrinsics.checkNotNullParameter(scope, "$scope");
        MutableState currentIndex = this.currentIndex;
        Intrinsics.checkNotNullParameter(currentIndex, "$currentIndex");
        ScrollState scrollState = this.scrollState;
        Intrinsics.checkNotNullParameter(scrollState, "$scrollState");
        Intrinsics.checkNotNullParameter(focusStatus, "focus");
        State devices = this.devicesState;
        if (this.scrollEnabled) {
            // Scrolls the page when focus reaches the last or the first device.
            if (this.index == CollectionsKt.getLastIndex((List) devices.getValue())) {
                // The last-row test comes first. With one device, getLastIndex is 0, so row 0
                // matches here and only the last-row closure runs.
                if (focusStatus.isFocused()) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActiveDevicesSettingsPageContentClosure2x2x1x2x1(scrollState));
                }
            } else if (this.index == 0 && focusStatus.isFocused()) {
                // Reached only when row 0 is not also the last row. With an empty list the last
                // index is -1, which no row index matches.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActiveDevicesSettingsPageContentActiveDevicesSettingsPageContentClosure2x2x1x2x2(scrollState));
            }
        }
        // Runs on focus loss too, and when scrolling is disabled, so currentIndex tracks the last
        // row to report any focus change, not only the focused one.
        currentIndex.setValue(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
