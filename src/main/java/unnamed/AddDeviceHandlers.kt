/*
 * Turns the outcomes of a device registration into UI effects for the player's view model. The
 * success consumer maps each DeviceStatus case to one effect. The error consumer picks out the
 * device-limit refusal, converts its device list, and logs everything else. Both wrap the effect
 * in an Event and post it on deviceListState, so they can run on any thread. The last two
 * consumers only log session-event errors and ignore subscription callbacks.
 */
package unnamed

import dk.soltanex.common.drm.Device
import dk.soltanex.common.drm.DeviceStatus
import dk.torletro.device.api.error.AddDevice403Exception
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The answer of the DRM repository's device registration ([PlayerViewModel.handleDeviceList] with
 * the Play API off): a device limit opens the list of the registered devices, another refusal shows
 * its message, a registered device closes the list. [kind] is the handler's number.
 */
class AddDeviceSuccessHandler(private val kind: Int, private val viewModel: PlayerViewModel<*>) : Consumer<DeviceStatus> {
    override fun accept(status: DeviceStatus) {
        // A when used as an expression without else compiles only if it covers every DeviceStatus
        // case, so a new case must get an effect here before this builds.
        val effect = when (status) {
            is DeviceStatus.ErrorMaxDevices -> PlayerViewModel.UiEffect.OpenActiveDeviceList(status.message, status.devices)
            is DeviceStatus.GenericError -> PlayerViewModel.UiEffect.ShowDeviceError(status.message)
            is DeviceStatus.Ok -> PlayerViewModel.UiEffect.Dismiss
        }
        // postValue hands the value to the main thread, so this consumer need not run there.
        viewModel.deviceListState.postValue(Event(effect))
    }
}

/**
 * A registration refused at the device limit (the device API's 403, which the repository's Rx form
 * hands on as an error) opens the list of the registered devices; any other failure is logged and
 * the device list closes.
 */
class AddDeviceErrorHandler(private val kind: Int, private val viewModel: PlayerViewModel<*>) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Any other error type gives null here, and so does a 403 without a parsed body; both fall
        // to the logged Dismiss branch.
        val response = (error as? AddDevice403Exception)?.errorResponse
        // Only the code DEVICE_LIMIT_EXCEEDED opens the list; a 403 with any other code is logged
        // and dismissed like every other failure. Inside this branch response is smart-cast to
        // non-null.
        val effect = if (response?.errorCode == "DEVICE_LIMIT_EXCEEDED") {
            PlayerViewModel.UiEffect.OpenActiveDeviceList(response.errorMessage, response.devices.orEmpty().map {
                // Each device of the response becomes a Device: a missing name becomes empty and a
                // missing last-used time becomes 0, while the id and the primary-home flag pass
                // unchanged. A missing device list gives an empty list.
                Device(it.deviceName.orEmpty(), it.deviceId, it.deviceLastUsed ?: 0, it.isPrimaryHome)
            })
        } else {
            PlayerViewModel.logAddDeviceError(error)
            PlayerViewModel.UiEffect.Dismiss
        }
        viewModel.deviceListState.postValue(Event(effect))
    }
}

/** An error on the session's events is logged; the view model keeps its other subscriptions. */
class PlayerEventErrorHandler : Consumer<Throwable> {
    /**
     * Only logs the error; nothing is posted to deviceListState, so the UI gets no effect for it.
     */
    override fun accept(error: Throwable) = AppLogger.e(error, "Player session events failed")
}

/** The observers' subscription hook (RxJava's default: nothing to do); [kind] is the observer's number. */
class StateSubscribeConsumer(private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) = kotlin.Unit
}
