/*
 * Composable grid of subscription buttons fed by the view model's subscriptions flow. A remembered
 * map holds one FocusRequester per serviceId and is synced with the current list on every
 * recomposition. Clicks go to the view model with the multi-select flag, and after each
 * composition the selected item's button requests focus.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import org.koin.androidx.compose.koinViewModel
import yiuo.mobile.tv.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubscriptionSelectionList(
    minItemsPerRow: Int = 2,
    isMultiSelect: Boolean = false,
) {
    val viewModel: SubscriptionsViewModel = koinViewModel()

    val subscriptions = viewModel.subscriptions.collectAsState()
    val context = LocalContext.current
    val dialogAlertText = stringFromResource(R.string.SettingsSelectMultipleSubscriptionsAlertText)
    // Keyed by serviceId, so a button keeps its requester when the list is reordered, across
    // recompositions.
    val focusRequesterList = remember { mutableMapOf<String, FocusRequester>() }

    // putIfAbsent keeps existing requesters and only adds ones for new ids.
    subscriptions.value.forEach {
        focusRequesterList.putIfAbsent(it.serviceId, FocusRequester())
    }
    val serviceIds = subscriptions.value.map { it.serviceId }.toSet()
    // filter copies the stale keys first, so removing them does not modify the key set while it is
    // being iterated.
    focusRequesterList.keys.filter { !serviceIds.contains(it) }.forEach {
        focusRequesterList.remove(it)
    }

    // minItemsPerRow is passed as the row maximum, so by default each row holds at most two
    // buttons.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionFromAttr(R.attr.spacingP200)
            ),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionFromAttr(R.attr.spacingP100)
        ),
        maxItemsInEachRow = minItemsPerRow,
        content = {

            subscriptions.value.forEachIndexed { index, item ->
                val focusRequester = focusRequesterList[item.serviceId]
                // Every current item was given a requester above, so this guard only skips ids
                // missing from the map.
                if (focusRequester != null) {
                    Box(modifier = Modifier.a(true)) {

                        // An item is marked selected when its index equals the view model's
                        // selected index, which is read once per item.
                        SubscriptionSelectorButton(
                            item,
                            {
                                viewModel.updateSubscriptionSelection(
                                    item = item,
                                    isMultiSelect = isMultiSelect,
                                    dialogAlertText = dialogAlertText,
                                    context = context,
                                )
                            },
                            index == viewModel.getSelectedIndex(),
                            focusRequester,
                            viewModel.subscriptionRepository.currentServiceId(),
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionFromAttr(R.attr.spacingP100)),
                        )
                    }
                }
            }
        })

    // getOrNull makes an out-of-range selected index, such as -1 or one on an empty list, skip the
    // focus request.
    SideEffect {
        subscriptions.value.getOrNull(viewModel.getSelectedIndex())
            ?.let { focusRequesterList[it.serviceId] }
            ?.requestFocus()
    }
}
