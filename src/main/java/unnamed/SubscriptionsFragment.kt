/*
 * Shows the subscriptions as a Compose list backed by the Koin view model: a section title, one
 * button per subscription, then the logout item. The view model's subscription list and login flag
 * drive recomposition, and a completed login closes the hosting activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import dk.torletro.subscriptions.ui.LogoutButtonItem
import dk.torletro.subscriptions.ui.SubscriptionsSectionItem
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import yiuo.mobile.tv.R

/** The subscriptions screen: the user's TV subscriptions, the chosen one first; a tap chooses one; the logout button last. */
class SubscriptionsFragment : Fragment() {
    /**
     * Resolved lazily by Koin and kept with the fragment's view model store, so it outlives
     * recreation of the view.
     */
    private val viewModel by viewModel<SubscriptionsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The argument holds an enum name, and valueOf throws on an unknown one. Without the
        // argument, the view model keeps its own starting point.
        arguments?.getString(STARTING_POINT)?.let { viewModel.startingPoint = SubscriptionsViewModel.StartingPoint.valueOf(it) }
        return ComposeView(requireContext()).apply {
            setContent {
                val subscriptions by viewModel.subscriptions.collectAsState()
                val loginCompleted by viewModel.loginCompleted.collectAsState()
                // Checked on every recomposition, so the activity ends as soon as the flag turns
                // true.
                if (loginCompleted) requireActivity().finish()
                LazyColumn(Modifier.padding(16.dp)) {
                    item { SubscriptionsSectionItem(R.string.SettingsManageAccountChangeSubscriptionTitle)(this) }
                    // A tap passes only the subscription's serviceId to the view model.
                    items(subscriptions) { subscription ->
                        Button(
                            onClick = { viewModel.selectSubscription(subscription.serviceId) },
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        ) {
                            Text("${subscription.label}: ${subscription.product}")
                        }
                    }
                    item { LogoutButtonItem(requireContext(), viewModel)(this) }
                }
            }
        }
    }

    companion object {
        /**
         * The key for the starting point's enum name, which SubscriptionsUiInteractorImpl also
         * uses for its intent extra.
         */
        const val STARTING_POINT = "startingPoint"
    }
}
