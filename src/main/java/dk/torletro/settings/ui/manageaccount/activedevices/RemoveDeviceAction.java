/*
 * Removes one device. It checks that the view model and device id are non-null, then launches the
 * view model's remove-and-update closure in viewModelScope and returns at once. Because the work
 * runs in viewModelScope, clearing the view model cancels a removal still in flight.
 */
package dk.torletro.settings.ui.manageaccount.activedevices;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

public final class RemoveDeviceAction implements Function0 {
    /**
     * This id is handed to the remove-and-update closure. A null id makes checkNotNullParameter
     * throw before anything is launched.
     */
    public final String deviceId;
    public final ActiveDevicesSettingsViewModel viewModel;

    public RemoveDeviceAction(ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel, String deviceId) {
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
