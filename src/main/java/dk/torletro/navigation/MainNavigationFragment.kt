/*
 * Hosts a ComposeView that draws the navigation UI from the activity-scoped view model's flows,
 * and for the view's lifetime it collects navigation events, which navigate through the
 * navController that the Compose content fills once the nav host exists.
 */
package dk.torletro.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import yiuo.mobile.tv.R

/**
 * The main shell of MainNavigationActivity: the Compose bottom bar and title over the nav host of
 * the content pages. The nav host is set up once the start page has loaded.
 */
class MainNavigationFragment : Fragment() {

    /**
     * Shared with the activity, so the activity and this fragment see the same menu state.
     */
    val viewModel: MainNavigationViewModel by activityViewModel()

    /** The nav host's controller, set once the host fragment exists. */
    val navController: MutableState<NavController?> = mutableStateOf(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view rather than the fragment
            // itself, so it does not outlive a view destroyed on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val menuItems by viewModel.menuItems.collectAsState()
                val selectedItem by viewModel.selectedItem.collectAsState()
                val startPage by viewModel.startPage.collectAsState()
                val startPageId = startPage.first
                val startPageItem = startPage.second
                // Nothing is drawn until both the start page's id and its item are present.
                if (startPageId != null && startPageItem != null) {
                    // navController is passed in for the Compose content to set.
                    MainNavigationComposeViewMobile(
                        viewModel,
                        menuItems,
                        selectedItem,
                        Pair(startPageId, startPageItem),
                        childFragmentManager,
                        navController,
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops when the view is destroyed and starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationEvents.collect { action ->
                when (action) {
                    // If the controller is not set yet, the event is dropped, not kept.
                    MainNavigationViewModel.NavigationAction.OpenSettings ->
                        navController.value?.navigate(R.id.settingsPageFragment)
                }
            }
        }
    }
}
