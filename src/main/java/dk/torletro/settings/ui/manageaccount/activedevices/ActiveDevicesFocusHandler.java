package dk.torletro.settings.ui.manageaccount.activedevices;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollState;

import java.util.List;

import unnamed.CoroutineBuilders;
import unnamed.FocusStatus;
import kotlin.jvm.functions.Function1;
import unnamed.LaunchScope;
import unnamed.ListUtils;
import unnamed.MutableValueState;
import unnamed.Unit;
import unnamed.ValueState;

/**
 * Focus callback for one device row: may scroll the page at the list ends and always records this
 * row as the current index.
 */
public final class ActiveDevicesFocusHandler implements Function1 {
    public final MutableValueState currentIndex;
    public final MutableValueState devicesState;
    /**
     * Position of this row in the device list; checked against 0 and the last index.
     */
    public final int index;
    public final LaunchScope scope;
    public final ScrollState scrollState;
    public final boolean scrollEnabled;

    public ActiveDevicesFocusHandler(boolean scrollEnabled, int index, MutableValueState devicesState, LaunchScope scope, MutableValueState currentIndex, ScrollState scrollState) {
        this.scrollEnabled = scrollEnabled;
        this.index = index;
        this.devicesState = devicesState;
        this.scope = scope;
        this.currentIndex = currentIndex;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        FocusStatus focusStatus = (FocusStatus) obj;
        LaunchScope scope = this.scope;
        Intrinsics.checkNotNullParameter(scope, "$scope");
        MutableValueState currentIndex = this.currentIndex;
        Intrinsics.checkNotNullParameter(currentIndex, "$currentIndex");
        ScrollState scrollState = this.scrollState;
        Intrinsics.checkNotNullParameter(scrollState, "$scrollState");
        Intrinsics.checkNotNullParameter(focusStatus, "focus");
        ValueState devices = this.devicesState;
        if (this.scrollEnabled) {
            // Scrolls the page when focus reaches the last or the first device.
            if (this.index == ListUtils.lastIndex((List) devices.getValue())) {
                if (focusStatus.isFocused()) {
                    CoroutineBuilders.launch(scope, null, null, new ActiveDevicesSettingsPageContentActiveDevicesSettingsPageContentClosure2x2x1x2x1(scrollState, null), 3);
                }
            } else if (this.index == 0 && focusStatus.isFocused()) {
                CoroutineBuilders.launch(scope, null, null, new ActiveDevicesSettingsPageContentActiveDevicesSettingsPageContentClosure2x2x1x2x2(scrollState, null), 3);
            }
        }
        // Set for focus gained or lost, and whether or not scrolling is enabled.
        currentIndex.setValue(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
