/*
 * Connects the device-limit sheet to its view model. A LiveData observer passes every Event to a
 * handler function, and DeviceStateHandler, acting as that handler, closes the sheet when the
 * state taken from the event is Dismissed and does nothing for any other state.
 */
package unnamed

import androidx.lifecycle.Observer
import dk.soltanex.ActiveDevicesBottomSheetFragment
import dk.soltanex.DeviceLimitViewModel

/** Hands each state event of the device-limit view model to its handler. */
class DeviceLimitObserver<T>(private val handler: (Event<T>) -> kotlin.Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        handler(value)
    }
}

/** The device-limit sheet's answer to its view model's states (0: the sheet): Dismissed closes it. */
class DeviceStateHandler(private val id: Int, private val fragment: ActiveDevicesBottomSheetFragment) :
    (Event<DeviceLimitViewModel.DeviceLimitState>) -> kotlin.Unit {
    override fun invoke(event: Event<DeviceLimitViewModel.DeviceLimitState>) {
        if (event.take() == DeviceLimitViewModel.DeviceLimitState.Dismissed) {
            fragment.dismiss()
        }
    }
}
