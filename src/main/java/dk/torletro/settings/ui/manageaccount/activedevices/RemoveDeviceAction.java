package dk.torletro.settings.ui.manageaccount.activedevices;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineBuilders;
import kotlin.jvm.functions.Function0;
import unnamed.Unit;
import unnamed.ViewModelExtensions;

/**
 * Removes one device in the view model scope and refreshes the list; the job ends if the view
 * model is cleared.
 */
public final class RemoveDeviceAction implements Function0 {
    public final String deviceId;
    public final ActiveDevicesSettingsViewModel viewModel;

    public RemoveDeviceAction(ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel, String str) {
        this.viewModel = activeDevicesSettingsViewModel;
        this.deviceId = str;
    }

    @Override
    public final Object invoke() {
        ActiveDevicesSettingsViewModel activeDevicesSettingsViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(activeDevicesSettingsViewModel, "$viewModel");
        String str = this.deviceId;
        // Throws if the device id is null, before anything is launched.
        Intrinsics.checkNotNullParameter(str, "$deviceID");
        // Returns once the job is launched; removal and refresh run later.
        CoroutineBuilders.launch(ViewModelExtensions.getViewModelScope(activeDevicesSettingsViewModel), null, null, new ActiveDevicesSettingsViewModelRemoveDeviceAndUpdateClosure(activeDevicesSettingsViewModel, str, null), 3);
        return Unit.INSTANCE;
    }
}
