/*
 * Turns each removal request into a confirmation dialog. A primary device gets a positive/negative
 * dialog with its own title and text, and any other device gets a single OK dialog. In both cases
 * the view model and device id go to RemoveDeviceClickAction or RemoveDeviceAction as the confirm
 * callback.
 */
package dk.torletro.settings.ui.manageaccount.activedevices

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dk.soltanex.dialog.fragments.DialogLauncher
import dk.soltanex.dialog.fragments.showOkDialog
import kotlinx.coroutines.flow.FlowCollector
import yiuo.mobile.tv.R

class DeleteDeviceDialogCollector(
    private val viewModel: ActiveDevicesSettingsViewModel,
    private val context: Context
) : FlowCollector<DeleteDeviceRequest> {
    override suspend fun emit(value: DeleteDeviceRequest) {
        val isPrimary = value.isPrimary
        val id = value.deviceId
        // Both branches need context to resolve through findActivity to a FragmentActivity, or the
        // cast throws.
        if (isPrimary) {
            DialogLauncher.showPositiveNegativeDialog(
                parentActivity = (context.findActivity() as FragmentActivity),
                title = context.getString(R.string.DeletePrimaryDeviceTitle),
                text = context.getString(R.string.DeletePrimaryDeviceText),
                positiveText = R.string.GlobalActionOk,
                positiveCallback = RemoveDeviceClickAction(viewModel, id)
            )
        } else {
            val activity = context.findActivity() as FragmentActivity
            activity.showOkDialog(
                title = context.getString(R.string.DeleteDeviceText),
                callback = RemoveDeviceAction(viewModel, id),
                okButton = activity.getString(R.string.GlobalActionOk)
            )
        }
    }
}
