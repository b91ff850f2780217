/*
 * Attaches a NavHostFragment to the navigation container once and publishes its NavController into
 * Compose state. When the container holds no fragment yet, it builds start arguments from the
 * default page item, adds the host with the nav graph and commits immediately; otherwise it reuses
 * the existing host. In both cases the view model's destination listener is then attached to the
 * controller and given the current destination.
 */
package unnamed

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dk.torletro.navigation.MainNavigationViewModel
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.databinding.MainNavigationContainerBinding
import dk.torletro.navigation.ui.ContentScreenArgs
import kotlin.Pair
import yiuo.mobile.tv.R

class NavHostSetupRunnable(
    @JvmField val fragmentManager: FragmentManager,
    @JvmField val binding: MainNavigationContainerBinding,
    @JvmField val viewModel: MainNavigationViewModel,
    @JvmField val defaultPageItem: Pair<String?, NavigationPageItem?>,
    @JvmField val navController: MutableState<NavController?>
) : Runnable {

    @Suppress("DEPRECATION")
    override fun run() {
        val navFragment = binding.navHostContainer
        if (fragmentManager.findFragmentById(navFragment.id) == null) {
            // Falls back to the home GUID and the title "Hjem" when the default page item lacks
            // either part.
            val startDestination = defaultPageItem.first ?: NavigationItem.GUID_HOME
            val navGraphTitle = defaultPageItem.second?.title ?: "Hjem"
            val startArgs = Bundle().apply {
                putParcelable(
                    ContentScreenArgs::class.java.name,
                    ContentScreenArgs(
                        startDestination,
                        position = 0,
                        enabled = false,
                        count = 0,
                        extra = R.drawable.ic_menu_icon,
                        title = navGraphTitle,
                        flag = true
                    )
                )
                // The start id is stored both inside ContentScreenArgs and as a plain string under
                // NAV_ITEM_ID.
                putString("NAV_ITEM_ID", startDestination)
            }
            val navArgs = Bundle().apply {
                // These are the argument keys NavHostFragment reads for its graph id and its start
                // destination arguments.
                putInt("android-support-nav:fragment:graphId", R.navigation.nav_graph)
                putBundle("android-support-nav:fragment:startDestinationArgs", startArgs)
            }
            val navHostFragment = NavHostFragment()
            navHostFragment.arguments = navArgs
            // If the manager is destroyed or has saved state, nothing is added and navController
            // keeps its previous value, so the listener step below may be skipped.
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                // Adds the host fragment and commits it right away, allowing state loss.
                fragmentManager.beginTransaction().apply {
                    add(navFragment.id, navHostFragment, null)
                    setPrimaryNavigationFragment(navHostFragment)
                    disallowAddToBackStack()
                    commitNowAllowingStateLoss()
                }
                navController.value = navHostFragment.navController
            }
        } else {
            val navHostFragment =
                fragmentManager.findFragmentById(navFragment.id) as NavHostFragment
            navController.value = navHostFragment.navController
        }

        val navControllerValue = navController.value
        if (navControllerValue != null) {
            with(viewModel.destinationChangedListener) {
                // Removing before adding keeps the listener registered only once when this runs
                // again.
                navControllerValue.removeOnDestinationChangedListener(this)
                navControllerValue.addOnDestinationChangedListener(this)

                val entry = navControllerValue.currentBackStackEntry
                if (entry != null) {
                    this.onDestinationChanged(navControllerValue, entry.destination, entry.arguments)
                }
            }
        }
    }
}
