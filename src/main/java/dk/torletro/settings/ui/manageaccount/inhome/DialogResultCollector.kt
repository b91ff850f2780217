/*
 * Shows the error dialog on the hosting activity for each error event the screen's view model
 * emits, passing the event's message.
 */
package dk.torletro.settings.ui.manageaccount.inhome

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dk.soltanex.dialog.fragments.DialogLauncher
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ErrorDialogCallback
import unnamed.ErrorEvent

class DialogResultCollector(private val context: Context) : FlowCollector<ErrorEvent> {

    override suspend fun emit(value: ErrorEvent) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        DialogLauncher.showErrorDialog(context as FragmentActivity, value.message, ErrorDialogCallback())
    }
}
