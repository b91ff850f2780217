package dk.torletro.settings.ui.manageaccount.activedevices

import androidx.lifecycle.viewModelScope
import unnamed.DeviceRepository
import dk.torletro.device.api.model.Device
import dk.torletro.settings.utils.GetLastActiveTime
import dk.torletro.settings.ui.base.ViewModelBase
import unnamed.MediaSessionHolder
import unnamed.EventListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes

/**
 * View model for Settings -> "Active devices" screens
 * @param deviceRepository Provides functionality for retrieving and removing device objects.
 * @see Device
 * @see DeviceRepository
 */
class ActiveDevicesSettingsViewModel(
    internal val deviceRepository: DeviceRepository,
    private val deviceIdProvider: MediaSessionHolder,
    internal val analyticsTracker: EventListener,
) : ViewModelBase() {

    /**
     * Passed to the removal analytics event.
     */
    var startingPointFlag = false

    private val devicesState = MutableStateFlow<List<ActiveDeviceItem>>(listOf())
    private val primaryDeviceState = MutableStateFlow<ActiveDeviceItem?>(null)

    /**
     * All devices of the user, excluding the primary
     */
    val devices: StateFlow<List<ActiveDeviceItem>> = devicesState

    /**
     * The primary device; may be absent.
     */
    val primaryDevice: StateFlow<ActiveDeviceItem?> = primaryDeviceState

    /**
     * Emits the removed device id after a successful removal so the screen can move focus.
     */
    internal val removeRequests = MutableSharedFlow<String>(
        extraBufferCapacity = 1
    )
    internal val removeRequestsFlow = removeRequests

    internal val refreshRequests = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )
    internal val refreshRequestsFlow = refreshRequests

    /**
     * Asks the screen to confirm the removal of a device.
     */
    internal val removeDeviceCompletion = MutableSharedFlow<DeleteDeviceRequest>(
        extraBufferCapacity = 1
    )

    fun requestRemoveDevice(device: ActiveDeviceItem) {
        removeDeviceCompletion.tryEmit(DeleteDeviceRequest(device.deviceId, device.isPrimary))
    }

    init {
        // Load devices on init.
        viewModelScope.launch { loadVisibleDevices() }
    }

    /**
     * Loads all devices of the user (excl. primary), viewable in the settings screen.
     */
    internal suspend fun loadVisibleDevices() {
        // A failed fetch leaves both devices and primaryDevice at their previous values.
        deviceRepository.getVisibleDevices().getOrNull()
            ?.map {
                // Picks the largest unit under its limit: 45 minutes gives 45 MINUTES, 150 minutes
                // gives 2 HOURS, 30 hours gives 1 DAYS.
                val (measuredTime, time: GetLastActiveTime.Time) = it.lastActive.let { start ->
                    val end = DateTime()
                    val minutes = Minutes.minutesBetween(start, end).minutes
                    if (minutes < 60) {
                        minutes.toLong() to GetLastActiveTime.Time.MINUTES
                    } else {
                        val hours = Hours.hoursBetween(start, end).hours
                        if (hours < 24) {
                            hours.toLong() to GetLastActiveTime.Time.HOURS
                        } else {
                            val days = Days.daysBetween(start, end).days.toLong()
                            days to GetLastActiveTime.Time.DAYS
                        }
                    }
                }
                ActiveDeviceItem(
                    deviceId = it.deviceId,
                    isCurrent = it.deviceId == deviceIdProvider.getUniqueId(),
                    isPrimary = it.isPrimaryHome,
                    displayType = it.displayType,
                    deviceName = it.deviceName.orEmpty(),
                    lastActiveType = time,
                    lastActive = measuredTime.toInt(),
                    isLocked = it.isLocked
                )
            }?.toMutableList()
            // Capture primary device, if exists
            ?.also {
                // Only the first primary is split out; any further primaries stay in the list.
                val primary = it.firstOrNull { it.isPrimary }
                // With no primary present, primaryDevice keeps its last value rather than
                // resetting to null.
                if (primary != null) {
                    it.remove(primary)
                    primaryDeviceState.emit(primary)
                }
            }
            // Sort the leftover list.
            ?.sortedWith(ActiveDeviceComparator())
            // Fill in data in the output <ActiveDeviceItem>
            ?.also { devicesState.emit(it) }
    }

}

/** A device the user asked to remove, to be confirmed. */
data class DeleteDeviceRequest(val deviceId: String, val isPrimary: Boolean)
