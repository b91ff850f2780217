/*
 * Turns each primary-change event into a confirmation dialog titled and worded from string
 * resources, with the event's name inserted into the message. The dialog gets GlobalActionYes as
 * its positive label and a SelectPrimaryAction built on the view model.
 */
package dk.torletro.settings.ui.manageaccount.inhome

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dk.soltanex.dialog.fragments.DialogLauncher
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PrimaryChangeEvent
import yiuo.mobile.tv.R

class PrimaryChangeCollector(
    private val viewModel: InHomeViewModel,
    private val context: Context
) : FlowCollector<PrimaryChangeEvent> {

    override suspend fun emit(value: PrimaryChangeEvent) {
        val title = context.getString(R.string.SettingsInHomeSetPrimaryConfirmationTitle)

        // The description resource serves as a format pattern with value.name as its only
        // argument.
        val message = String.format(
            context.getString(R.string.SettingsInHomeChangePrimaryConfirmationDescription),
            value.name
        )

        DialogLauncher.showPositiveNegativeDialog(
            context as FragmentActivity,
            title,
            message,
            R.string.GlobalActionYes,
            SelectPrimaryAction(viewModel)
        )
    }
}
