package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import yiuo.mobile.tv.R

/** The subscriptions screen: the user's TV subscriptions, the chosen one first; a tap chooses one. */
class SubscriptionsFragment : Fragment() {
    private val viewModel by viewModel<SubscriptionsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.getString(STARTING_POINT)?.let { viewModel.startingPoint = SubscriptionsViewModel.StartingPoint.valueOf(it) }
        return ComposeView(requireContext()).apply {
            setContent {
                val subscriptions by viewModel.subscriptions.collectAsState()
                val loginCompleted by viewModel.loginCompleted.collectAsState()
                if (loginCompleted) requireActivity().finish()
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.SettingsManageAccountChangeSubscriptionTitle), color = colorAttr(R.attr.textPrimary))
                    subscriptions.forEach { subscription ->
                        Button(
                            onClick = { viewModel.selectSubscription(subscription.serviceId) },
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        ) {
                            Text("${subscription.label}: ${subscription.product}")
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val STARTING_POINT = "startingPoint"
    }
}
