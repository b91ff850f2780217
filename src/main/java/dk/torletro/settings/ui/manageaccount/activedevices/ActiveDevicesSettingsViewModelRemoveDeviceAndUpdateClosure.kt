/*
 * Deletes one device through the view model's repository, then reloads the visible list, records a
 * settings-started removal event with the view model's starting-point flag, and announces the
 * removed id.
 */
package dk.torletro.settings.ui.manageaccount.activedevices

import dk.torletro.tracking.mixpanel.events.RemoveActiveDeviceEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Removes device, and triggers a reload of the devices.
 * Only proceeds if successfully removed from device repository.
 */
class ActiveDevicesSettingsViewModelRemoveDeviceAndUpdateClosure(
    private val viewModel: ActiveDevicesSettingsViewModel,
    private val deviceId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceRepository.deleteDevice(listOf(deviceId))
            .onSuccess {
                viewModel.loadVisibleDevices()
                viewModel.analyticsTracker.track(
                    RemoveActiveDeviceEvent(
                        viewModel.startingPointFlag,
                        RemoveActiveDeviceEvent.RemoveActiveDeviceStartingPoint.SETTINGS
                    )
                )
                // The id is emitted last, so any collector of removeRequests runs after
                // devicesState already holds the reloaded list.
                viewModel.removeRequests.emit(deviceId)
            }
    }
}
