/*
 * Loads the device settings, the current primary home device, this session's device info and, only
 * when there is no primary device, the primary home network, and reduces them to an InHomeState, a
 * device name and a day count for the screen. setupPage runs when the view model is built and
 * again after a successful delete. Each run starts its own coroutine, so runs that overlap can
 * finish in any order. setupPage also fills selectedDeviceId, which deletePrimary needs; until
 * that happens a delete only records tracking. Failures reach the UI as one-shot StringResource
 * events.
 */
package dk.torletro.settings.ui.manageaccount.inhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.torletro.device.api.error.DeleteDeviceException
import dk.torletro.device.api.model.Device
import dk.torletro.device.api.model.DeviceSettings
import dk.torletro.device.api.model.PrimaryHomeNetwork
import dk.torletro.settings.ui.manageaccount.inhome.model.InHomeState
import dk.torletro.tracking.mixpanel.events.MyHomeClickedEvent
import dk.torletro.tracking.mixpanel.events.RemovePrimaryDeviceEvent

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import unnamed.DeviceRepository
import unnamed.EventListener
import unnamed.MediaSessionHolder
import unnamed.PeriodDays
import unnamed.SettingsState
import unnamed.SettingsStateProvider
import unnamed.StringResource

class InHomeViewModel(
    val userSession: MediaSessionHolder,
    val deviceRepository: DeviceRepository,
    val networkState: SettingsStateProvider,
    val eventTracker: EventListener,
) : ViewModel() {

    /**
     * Stays PENDING_STATE until the first setupPage run sets it; each Flow property here is the
     * same instance as its mutable partner.
     */
    val homeState = MutableStateFlow(InHomeState.PENDING_STATE)
    val homeStateFlow = homeState

    val deviceNameState = MutableStateFlow("")
    val deviceNameFlow = deviceNameState

    /**
     * Holds PERIOD_INVALID (14) until setupInHomeViewModelState replaces it with the value from
     * the settings.
     */
    val periodDaysState = MutableStateFlow(PERIOD_INVALID)
    val periodDaysFlow = periodDaysState

    val busyState = MutableStateFlow(false)
    val busyFlow = busyState

    /**
     * With one extra buffer slot, tryEmit can succeed while a collector is still handling an
     * earlier event; if nothing is collecting, the event is lost.
     */
    val periodDaysEvents = MutableSharedFlow<PeriodDays>(extraBufferCapacity = 1)
    val periodDaysEventsFlow = periodDaysEvents

    val errorEvents = MutableSharedFlow<StringResource>(extraBufferCapacity = 1)
    val errorEventsFlow = errorEvents

    /**
     * Holds the primary device's id after each setupPage run, or null when there is no primary
     * device.
     */
    var selectedDeviceId: String? = null

    init {
        setupPage()
    }

    private suspend fun setupInHomeViewModelState(
        automaticInHomeDevice: Device?,
        networkInHomeDevice: PrimaryHomeNetwork?,
        deviceSetting: DeviceSettings?,
        selectedDevice: Device?,
    ) {

        // Calculate period to change device
        val validPeriods = TimeUnit.SECONDS
            .toDays(deviceSetting?.minimumPeriodToChangePrimaryHomeDeviceInSeconds?.toLong() ?: 0).toInt()
        // TimeUnit.toDays truncates, so 1209600 seconds gives 14 and 100000 seconds gives 1; with
        // no settings the count is 0.
        periodDaysState.emit(validPeriods)

        // The primary device's name wins over the network's name, and it is empty when neither
        // exists.
        val deviceName = automaticInHomeDevice?.deviceName
            ?: networkInHomeDevice?.name
            ?: ""
        deviceNameState.value = deviceName

        val selected = selectedDevice?.isPrimaryHome == true
        val isAutomaticPrimaryHome = automaticInHomeDevice?.isAutomaticPrimaryHome == true
        // True only when there is no primary device at all, so it is checked before any other
        // case.
        val isNetworkInHomeDevice = automaticInHomeDevice == null && networkInHomeDevice != null
        val waitToBecomePrimaryHome = selectedDevice?.shouldWaitToBecomePrimaryHome == true

        // Branches are tested in order, so a device that is not primary and is waiting shows
        // LOCKED rather than AUTOMATIC_NOT_PRIMARY. The last two branches cover every remaining
        // case, so some state is always set.
        when {
            isNetworkInHomeDevice -> {
                homeState.value = InHomeState.NETWORK_PRIMARY
            }

            selected && isAutomaticPrimaryHome -> {
                homeState.value = InHomeState.AUTOMATIC_PRIMARY
            }

            selected && !isAutomaticPrimaryHome -> {
                homeState.value = InHomeState.PRIMARY
            }

            waitToBecomePrimaryHome -> {
                homeState.value = InHomeState.LOCKED
            }

            !selected && isAutomaticPrimaryHome -> {
                homeState.value = InHomeState.AUTOMATIC_NOT_PRIMARY
            }

            !selected && !isAutomaticPrimaryHome -> {
                homeState.value = InHomeState.NOT_PRIMARY
            }
        }
    }

    fun deletePrimary() {
        viewModelScope.launch {
            // The AUTOMATIC type is tracked before the id check, and it is tracked even when no
            // delete follows.
            eventTracker.track(RemovePrimaryDeviceEvent(RemovePrimaryDeviceEvent.PrimaryDeviceType.AUTOMATIC))
            val deviceId = selectedDeviceId ?: return@launch
            // On success the page reloads; a failure that is not a DeleteDeviceException produces
            // no event.
            deviceRepository.deleteDevice(listOf(deviceId)).fold(
                onSuccess = { setupPage() },
                onFailure = {
                    val error = (it as? DeleteDeviceException)?.error ?: return@fold
                    errorEvents.emit(StringResource(error.errorMessage))
                }
            )
        }
    }

    fun setupPage() {
        viewModelScope.launch {
            // The lookups run one after another, and any failed lookup becomes null.
            val deviceSetting = deviceRepository.getDeviceSettings().getOrNull()
            val automaticInHomeDevice = deviceRepository.getCurrentPrimaryDevice().getOrNull()
            val selectedDevice = deviceRepository.getDeviceInfo(userSession.currentDeviceId()).getOrNull()
            // The network is only looked up when there is no primary home device
            val networkInHomeDevice =
                if (automaticInHomeDevice == null) deviceRepository.getPrimaryHomeNetwork().getOrNull() else null
            val deviceType = when {
                automaticInHomeDevice != null -> MyHomeClickedEvent.PrimaryDeviceType.PRIMARY_DEVICE
                networkInHomeDevice != null -> MyHomeClickedEvent.PrimaryDeviceType.NETWORK_PRIMARY
                else -> MyHomeClickedEvent.PrimaryDeviceType.NO_PRIMARY
            }
            eventTracker.track(MyHomeClickedEvent(deviceType))
            selectedDeviceId = automaticInHomeDevice?.deviceId

            when {
                // In the Limited state, settings and the selected device are passed as null, so
                // the period is 0 and the result is NETWORK_PRIMARY, AUTOMATIC_NOT_PRIMARY or
                // NOT_PRIMARY.
                networkState.currentState() is SettingsState.Limited -> {
                    setupInHomeViewModelState(
                        automaticInHomeDevice = automaticInHomeDevice,
                        networkInHomeDevice = networkInHomeDevice,
                        deviceSetting = null,
                        selectedDevice = null,
                    )
                }

                // Without settings or a network, or without info for this device, the page shows
                // NOT_REGISTERED.
                deviceSetting != null || networkInHomeDevice != null -> {
                    if (selectedDevice != null) {
                        setupInHomeViewModelState(
                            automaticInHomeDevice = automaticInHomeDevice,
                            networkInHomeDevice = networkInHomeDevice,
                            deviceSetting = deviceSetting,
                            selectedDevice = selectedDevice,
                        )
                    } else {
                        homeState.value = InHomeState.NOT_REGISTERED
                    }
                }

                else -> {
                    homeState.value = InHomeState.NOT_REGISTERED
                }
            }
        }
    }

    fun emitPeriodDays() {
        // Sends the current day count once, as a one-shot event.
        periodDaysEvents.tryEmit(PeriodDays(periodDaysFlow.value))
    }

    companion object {
        private const val PERIOD_INVALID = 14
    }
}
