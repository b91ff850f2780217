package dk.torletro.settings.ui.manageaccount.activedevices;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineBuilders;
import kotlin.jvm.functions.Function0;
import unnamed.Unit;
import unnamed.ViewModelExtensions;

/**
 * Click handler that removes the given device through the view model and refreshes the list, in
 * the view model scope.
 */
public final class RemoveDeviceClickAction implements Function0 {
    public final String deviceId;
    public final ActiveDevicesSettingsViewModel viewModel;

    public RemoveDeviceClickAction(ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel, String str) {
        this.viewModel = activeDevicesSettingsViewModel;
        this.deviceId = str;
    }

    @Override
    public final Object invoke() {
        ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(activeDevicesSettingsViewModel, "$viewModel");
        String str = this.deviceId;
        // Throws if the device id is null, so no removal starts without one.
        Intrinsics.checkNotNullParameter(str, "$deviceID");
        // Returns right after launching; the click does not wait for the removal.
        CoroutineBuilders.launch(ViewModelExtensions.getViewModelScope(activeDevicesSettingsViewModel), null, null, new ActiveDevicesSettingsViewModelRemoveDeviceAndUpdateClosure(activeDevicesSettingsViewModel, str, null), 3);
        return Unit.INSTANCE;
    }
}
