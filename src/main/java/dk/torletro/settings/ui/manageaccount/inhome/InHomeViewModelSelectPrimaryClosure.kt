/*
 * Acts as a suspend function for InHomeViewModel and uses its public repository, session, tracker
 * and error flow, but never uses the scope it receives.
 */
package dk.torletro.settings.ui.manageaccount.inhome

import dk.torletro.device.api.error.ChangePrimaryException
import dk.torletro.settings.ui.manageaccount.inhome.model.InHomeState
import dk.torletro.tracking.mixpanel.events.SelectPrimaryDeviceEvent

import kotlinx.coroutines.CoroutineScope

import unnamed.StringResource

// Makes the current device the primary home device and reloads the page
internal class InHomeViewModelSelectPrimaryClosure(
    private val viewModel: InHomeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.deviceRepository.changePrimaryDevice(viewModel.userSession.currentDeviceId())
        // This is read before any reload, so it reflects the state the user started from.
        val automatic = viewModel.homeStateFlow.value == InHomeState.AUTOMATIC_NOT_PRIMARY
                || viewModel.homeStateFlow.value == InHomeState.AUTOMATIC_PRIMARY

        viewModel.eventTracker.track(
            SelectPrimaryDeviceEvent(
                if (automatic) SelectPrimaryDeviceEvent.SetPrimaryStartingPoint.Automatic
                else SelectPrimaryDeviceEvent.SetPrimaryStartingPoint.Manual
            )
        )

        // On success the page reloads; a failure that is not a ChangePrimaryException produces no
        // event.
        result.fold(
            onSuccess = { viewModel.setupPage() },
            onFailure = {
                val error = (it as? ChangePrimaryException)?.error ?: return@fold
                viewModel.errorEvents.emit(StringResource(error.errorMessage))
            }
        )
    }
}
