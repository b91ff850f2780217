/*
 * Compose screen that shows a title above a horizontal row of subscription cards taken from
 * SubscriptionsViewModel. SubscriptionsContent collects the view model's subscriptions and works
 * out card width from the item count and window layout. It then passes the list, width modifier,
 * selected service id, dialog text and scroll states to SubscriptionLazyList. That function keeps
 * one FocusRequester per item and hands everything to subscriptionItems inside a LazyRow. A click
 * calls selectSubscription with the card's serviceId, and a scroll indicator shows whether the row
 * or pager is scrolling.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dk.torletro.subscriptions.data.model.TvSubscription
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.getViewModel
import yiuo.mobile.tv.R

@Composable
fun SubscriptionLazyList(
    size: Int,
    list: List<TvSubscription>,
    onClick: (TvSubscription) -> kotlin.Unit,
    selectedIndex: String,
    dialogMessage: String,
    modifier: Modifier,
    context: Context,
    listState: LazyListState,
    firstFocusRequester: FocusRequester,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState
) {
    // Keyed on the list, so a new list instance gets a fresh FocusRequester for each item, while
    // recompositions with the same list keep the existing ones.
    val focusRequesters = remember(list) { List(list.size) { FocusRequester() } }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = if (size > 2) PaddingValues(end = 100.dp) else PaddingValues(
            0.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionAttr(R.attr.spacingP100))
    ) {
        // Item content comes from subscriptionItems, which gets every state and callback passed in
        // here plus the per-item focus requesters.
        subscriptionItems(
            list,
            firstFocusRequester,
            focusRequesters,
            modifier,
            selectedIndex,
            coroutineScope,
            scrollState,
            listState,
            context,
            dialogMessage,
            onClick
        )
    }
}

@Composable
@SuppressLint("UnusedBoxWithConstraintsScope")
fun SubscriptionsContent(
    firstFocusRequester: FocusRequester,
    state: ScrollState
) {
    val viewModel = getViewModel<SubscriptionsViewModel>()
    // collectAsState without an initial value reads a StateFlow, and each new list recomposes this
    // function.
    val subscriptions = viewModel.subscriptions.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The page count lambda reads the current list size, so it follows the collected
    // subscriptions.
    val pagerState =
        rememberPagerState { subscriptions.value.size }

    // Both isScrollInProgress values are snapshot state, so this flag is worked out again whenever
    // either scroll starts or stops.
    val isScrolledByTouch = listState.isScrollInProgress || pagerState.isScrollInProgress

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = localizedString(R.string.SettingsManageAccountChangeSubscriptionTitle),
            style = TextStyle(
                fontSize = textSizeAttr(R.attr.textSizeP2),
                fontFamily = fontAttr(R.attr.fontRegular),
                color = colorAttr(R.attr.textSecondary),
            )
        )

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionAttr(R.attr.spacingP100))
                .height(140.dp),
        ) {
            val spacing = dimensionAttr(R.attr.spacingP100)
            val size = subscriptions.value.size
            // With maxWidth 400.dp and spacing 16.dp as an example, two cards get (400 - 16) / 2 =
            // 192.dp. Three cards get 300.dp on a portrait phone, 150.dp on a tablet and 126.dp
            // otherwise.
            val windowLayout = currentWindowLayout()
            // Up to two cards share the width; more cards leave room for the next one to peek in
            val subsDialogWidth =
                if (size <= 2) (maxWidth - spacing) / 2
                else if (windowLayout is WindowLayout.Phone.Portrait) maxWidth * 0.75F
                else if (windowLayout is WindowLayout.Tablet) (maxWidth - 100.dp) / 2
                else (maxWidth - 148.dp) / 2
            val subsDialogTitle = localizedString(R.string.SettingsSelectMultipleSubscriptionsAlertText)
            SubscriptionLazyList(
                size,
                subscriptions.value,
                { viewModel.selectSubscription(it.serviceId) },
                viewModel.subscriptionRepository.getServiceId().orEmpty(),
                subsDialogTitle,
                Modifier.width(subsDialogWidth),
                context,
                listState,
                firstFocusRequester,
                coroutineScope,
                state
            )
            // Placed at the bottom centre of the box, over the row.
            ScrollIndicator(isScrolledByTouch, Modifier.align(Alignment.BottomCenter))
        }
    }
}
