/*
 * Shows a dialog listing the seasons passed in through navigation arguments, marks and scrolls to
 * the selected one, and hands a tapped item back to the caller as a fragment result. The view
 * wrapper is built once, from a layout the injected presenter creates. onViewCreated then fills
 * its adapter and collects its UI events while the view lifecycle lasts.
 */
package dk.torletro.synopsis.dialog.season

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
import androidx.fragment.app.DialogFragment
import unnamed.SeasonSelectorFragmentArgs
import unnamed.SeasonSelectorPresenter
import unnamed.SeasonSelectorView

class SeasonSelectorFragment : DialogFragment() {

    private val presenterLazy = inject<SeasonSelectorPresenter>()

    private lateinit var seasonSelectorView: SeasonSelectorView

    private val navArgsLazy = navArgs<SeasonSelectorFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The wrapper lives on the fragment instance, so a later onCreateView returns the same
        // root instead of building a new layout.
        if (!::seasonSelectorView.isInitialized) {
            seasonSelectorView = SeasonSelectorView(presenterLazy.value.createLayout(requireContext()))
        }

        return seasonSelectorView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.apply {
            window?.statusBarColor = Color.TRANSPARENT
        }

        seasonSelectorView.apply {
            val dataModel = navArgsLazy.value.dataModel

            // Position of the currently selected season in the list
            var selectedIndex = 0
            // The last matching item wins. If none matches, the index stays 0 and the first item
            // is marked. For example, seasons 1, 2, 3 with 2 selected gives index 1.
            dataModel.items.values.forEachIndexed { index, item ->
                if (item.season == dataModel.selected.season) {
                    selectedIndex = index
                }
            }

            adapter.selectedPositionProvider = { selectedIndex }
            adapter.setItems(dataModel.items.values.toList())
            recyclerView.scrollToPosition(selectedIndex)
        }

        // Eagerly starts sharing at once in the view's lifecycle scope, and that scope ends when
        // the view is destroyed.
        seasonSelectorView.events.shareIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly)
            .collectWithLifecycle(viewLifecycleOwner) { uiEvent ->
                when (uiEvent) {
                    is UIEvent.BackButtonClicked -> findNavController().navigateUp()
                    is UIEvent.ItemClicked -> {
                        // The dialog is popped first. The caller then receives the whole clicked
                        // UIEvent under the result key, not just a season.
                        findNavController().navigateUp()
                        // Return the result
                        setFragmentResult(
                            "REQUEST_KEY_SEASON_SELECTOR",
                            bundleOf("RESULT_KEY_SEASON_SELECTOR" to uiEvent)
                        )
                    }
                    else -> {}
                }
            }
    }
}
