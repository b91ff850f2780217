/*
 * Shows a more-actions view for the data model in the navigation arguments and maps its UI events
 * to navigation: back pops this destination, and an item click pops it and then posts the clicked
 * event as a fragment result. Other events are ignored.
 */
package dk.torletro.synopsis.dialog.action

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dk.soltanex.coroutine.collectWithLifecycle
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import unnamed.BaseFragment
import unnamed.MoreActionsArgs
import unnamed.MoreActionsView
import unnamed.MoreActionsViewModel

class MoreActionsFragment : BaseFragment() {

    override val scope: Scope by fragmentScope()

    private val args by navArgs<MoreActionsArgs>()

    private val vm: MoreActionsViewModel by inject()

    lateinit var moreActionsView: MoreActionsView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = if (::moreActionsView.isInitialized) {
        // The view is created only on the first call, from vm.create with the context, and the
        // same instance is returned when the fragment's view is recreated.
        moreActionsView.root
    } else {
        MoreActionsView(vm.create(requireContext())).also {
            moreActionsView = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the status bar transparent, and does nothing if the fragment is not attached to an
        // activity.
        activity?.window?.statusBarColor = Color.TRANSPARENT

        val actionsView = moreActionsView
        val dataModel = args.dataModel
        actionsView.bind(dataModel)

        // shareIn with SharingStarted.Eagerly starts collecting the view's events at once in the
        // view lifecycle scope, and that scope is cancelled when the view is destroyed.
        moreActionsView.uiEvents
            .shareIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly)
            .collectWithLifecycle(viewLifecycleOwner) {
                when (it) {
                    is UIEvent.BackButtonClicked -> {
                        findNavController().navigateUp()
                    }
                    is UIEvent.ItemClicked -> {
                        findNavController().navigateUp()

                        // This runs after navigateUp, and listeners registered for this request
                        // key receive the clicked event in the bundle under the result key.
                        setFragmentResult(
                            "REQUEST_KEY_MORE_ACTIONS",
                            bundleOf("RESULT_KEY_MORE_ACTIONS" to it)
                        )
                    }
                    else -> {}
                }
            }
    }
}
