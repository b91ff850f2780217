/*
 * Renders one subscription row of a lazy list by index and wires up its click, focus requester and
 * focus-driven scrolling. Each call builds a SubscriptionClick from the row's subscription, the
 * current id, the dialog texts and the selection callback. It also wraps the width modifier with a
 * FocusScrollHandler, so focusing the row scrolls it into view.
 */
package dk.torletro.subscriptions.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import dk.torletro.subscriptions.data.model.TvSubscription
import kotlinx.coroutines.CoroutineScope

class SubscriptionsScrollerScrollerBehaviourSubscriptionsListLambdaInlinedItemsIndexedDefaultClosure7x3(
    private val items: List<TvSubscription>,
    private val firstFocusRequester: FocusRequester,
    private val subscriptionRequesters: List<FocusRequester>,
    private val widthModifier: Modifier,
    private val currentSubscriptionId: String,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val lazyListState: LazyListState,
    private val context: Context,
    private val dialogSubtitle: String,
    private val subscriptionSelectedAction: (TvSubscription) -> Unit
) :
    @Composable (LazyItemScope, Int) -> Unit {
    private val dialogTitle: String = ""

    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int
    ) {

        // The index must lie within items, or this lookup throws.
        val subscription = items[index]
        SubscriptionItem(
            subscription = subscription,
            subscriptionClick = SubscriptionClick(
                subscription, currentSubscriptionId, context, dialogTitle,
                dialogSubtitle, subscriptionSelectedAction
            ),
            requester = if (index == 0) firstFocusRequester else subscriptionRequesters[index],
            currentSubscriptionId = currentSubscriptionId,
            widthModifier = widthModifier.onFocusChanged(
                FocusScrollHandler(
                    coroutineScope,
                    index,
                    scrollState,
                    lazyListState
                )
            )
        )
    }
}
