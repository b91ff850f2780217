/*
 * Handles a click on a device's remove control. It verifies that the view model and device id are
 * non-null, then starts the remove-and-update closure in the view model's viewModelScope without
 * waiting for it. That coroutine is cancelled when the view model is cleared.
 */
package dk.torletro.settings.ui.manageaccount.activedevices;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

public final class RemoveDeviceClickAction implements Function0 {
    /**
     * This id is passed to the remove-and-update closure. If it is null, invoke throws from
     * checkNotNullParameter and no removal is launched.
     */
    public final String deviceId;
    public final ActiveDevicesSettingsViewModel viewModel;

    public RemoveDeviceClickAction(ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel, String deviceId) {
        this.viewModel = activeDevicesSettingsViewModel;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke() {
        ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(activeDevicesSettingsViewModel, "$viewModel");
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceID");
        BuildersKt.launch(ViewModelKt.getViewModelScope(activeDevicesSettingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActiveDevicesSettingsViewModelRemoveDeviceAndUpdateClosure(activeDevicesSettingsViewModel, deviceId));
        return Unit.INSTANCE;
    }
}
