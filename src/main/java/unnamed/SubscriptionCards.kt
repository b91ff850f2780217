/*
 * Compose pieces of the subscriptions screen: lazy-list items for the subscription cards, a scroll
 * indicator bar, and a phone or tablet classification of the window.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import dk.torletro.subscriptions.data.model.TvSubscription
import dk.torletro.subscriptions.ui.SubscriptionsScrollerScrollerBehaviourSubscriptionsListLambdaInlinedItemsIndexedDefaultClosure7x2
import dk.torletro.subscriptions.ui.SubscriptionsScrollerScrollerBehaviourSubscriptionsListLambdaInlinedItemsIndexedDefaultClosure7x3
import kotlinx.coroutines.CoroutineScope
import yiuo.mobile.tv.R

/** The subscription cards of [SubscriptionLazyList], one per subscription. */
fun LazyListScope.subscriptionItems(
    list: List<TvSubscription>,
    firstFocusRequester: FocusRequester,
    focusRequesters: List<FocusRequester>,
    modifier: Modifier,
    currentSubscriptionId: String,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    listState: LazyListState,
    context: Context,
    dialogMessage: String,
    onClick: (TvSubscription) -> kotlin.Unit
) {
    // Built once per call from all the inputs and then invoked for each index. The inputs are
    // captured, so a new list needs a new call.
    val card = SubscriptionsScrollerScrollerBehaviourSubscriptionsListLambdaInlinedItemsIndexedDefaultClosure7x3(
        list, firstFocusRequester, focusRequesters, modifier, currentSubscriptionId, coroutineScope,
        scrollState, listState, context, dialogMessage, onClick
    )
    // Adds one item per subscription. Each item's scope and index are passed to the card, and the
    // content types come from the list.
    items(list.size, contentType = SubscriptionsScrollerScrollerBehaviourSubscriptionsListLambdaInlinedItemsIndexedDefaultClosure7x2(list)) { card(this, it) }
}

/** A small bar that shows while the row is being scrolled. */
@Composable
fun ScrollIndicator(scrolling: Boolean, modifier: Modifier) {
    // Nothing is composed while idle, so the bar takes no space then. While scrolling it is a 48
    // by 4 dp strip in the theme's foregroundSecondary colour.
    if (scrolling) Box(modifier.size(48.dp, 4.dp).background(colorAttr(R.attr.foregroundSecondary)))
}

/** The window's kind: a phone (by orientation), a tablet (smallest width 600 dp or more). */
sealed interface WindowLayout {
    sealed interface Phone : WindowLayout {
        object Portrait : Phone
        object Landscape : Phone
    }
    object Tablet : WindowLayout
}

/**
 * Reads LocalConfiguration, so callers recompose when the rotation or window size changes.
 */
@Composable
fun currentWindowLayout(): WindowLayout {
    val configuration = LocalConfiguration.current
    return when {
        // Tablet is tested first, so orientation only splits phones. A smallest width of 720 in
        // landscape gives Tablet, while 411 in landscape gives Phone.Landscape.
        configuration.smallestScreenWidthDp >= 600 -> WindowLayout.Tablet
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> WindowLayout.Phone.Landscape
        else -> WindowLayout.Phone.Portrait
    }
}
