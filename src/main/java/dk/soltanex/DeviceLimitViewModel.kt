package dk.soltanex

import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.tracking.mixpanel.events.DeviceLimitSeenEvent
import unnamed.BaseViewModel
import unnamed.Event
import unnamed.EventListener
import unnamed.FeatureConfigReader
import androidx.lifecycle.MutableLiveData

/**
 * View model for device limit dialogs.
 * The state is tracked with a sealed class hierarchy.
 */
class DeviceLimitViewModel(
    val deviceRepository: DrmClientRepository,
    private val features: FeatureConfigReader,
    private val analytics: EventListener
) :
    BaseViewModel() {

    /**
     * Each state is emitted wrapped in an Event, so a state is handled once and is not
     * replayed to a new observer.
     */
    sealed class DeviceLimitState {

        /**
         * device limit reached.
         */
        object LimitReached : DeviceLimitState()

        /**
         * loading state
         */
        object Loading : DeviceLimitState()

        /**
         * show dismissed state
         */
        object Dismissed : DeviceLimitState()
    }

    private val mutableState = MutableLiveData<Event<DeviceLimitState>>()
    /**
     * Exposed as the same holder instance as the private one, so callers get the mutable type too.
     */
    val state: MutableLiveData<Event<DeviceLimitState>> = mutableState

    /**
     * Runs once per view model instance, so the seen event is tracked once per instance and not on
     * each dialog redraw.
     */
    init {
        // Trigger seen event
        val deviceManagementType =
            if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
                // PLAY_API only when the PlayApi feature is enabled; any other result reports
                // DEVICE_API.
                DeviceLimitSeenEvent.DeviceManagementType.PLAY_API
            } else DeviceLimitSeenEvent.DeviceManagementType.DEVICE_API
        analytics.track(DeviceLimitSeenEvent(deviceManagementType))
    }
}
