/*
 * Builds the overlay's content from the fragment arguments as a vertical column of action buttons.
 * Only a reminder being edited gets a button. Deleting runs the cancel and the removal on an IO
 * thread, then switches to the main thread to post the event and pop the fragment. The
 * subscription is added to disposables.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import dk.torletro.epgservice.models.TvProgram
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.action.ActionButton
import dk.torletro.tvuniverse.action.ActionFragmentType
import dk.torletro.tvuniverse.epg.view.EpgPresenter
import dk.torletro.tvuniverse.util.remind.ReminderButtonType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

/**
 * The older guide's recording and reminder overlay (opened by ReminderButton for a program that has
 * a reminder): for [ActionFragmentType.EditReminder] it offers to delete the program's reminder,
 * which cancels it (ReminderManager), tells the older screens (`reminderUpdated`) and closes.
 */
class PvrOverlayFragment : OverlayFragment() {
    override val scope: Scope by fragmentScope()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val program = args.getSerializable("program") as TvProgram
        // A missing location array falls back to two zeros, and that is the position the action
        // button is given.
        val location = args.getIntArray("location") ?: IntArray(2)
        @Suppress("DEPRECATION")
        val type = args.getSerializable("typeOfOverlay") as ActionFragmentType?

        val actions = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Any other or missing overlay type leaves the column empty, so the overlay shows no
        // actions.
        if (type is ActionFragmentType.EditReminder) {
            val delete = ActionButton(requireContext(), location)
            delete.setReminderType(ReminderButtonType.deleteReminder)
            delete.setOnClickListener { deleteReminder(program) }
            actions.addView(delete)
        }
        return actions
    }

    private fun deleteReminder(program: TvProgram) {
        val manager = TVUniverseApplication.instance.reminderManager()
        // The application context is taken now, while the click runs, because requireContext would
        // throw if the fragment were detached by the time the result arrives.
        val appContext = requireContext().applicationContext
        disposables.add(manager.cancelReminder(program.id)
            .doOnComplete { manager.removeReminder(program.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                PresenterEventBus.post(appContext, EpgPresenter::class.java, EpgPresenter.Event.reminderUpdated, null)
                // The fragment may have been removed while the call ran, and parentFragmentManager
                // would then throw, so the pop is skipped.
                if (isAdded) parentFragmentManager.popBackStack()
            }, { error -> ErrorReporter.report(error) }))
    }
}
