/*
 * Draws a subscription card and handles its tap, both keyed on whether the card's serviceId equals
 * the current id. The matching card gets the accent frame, and tapping it does nothing. Any other
 * card gets the secondary frame and, when tapped, opens a positive/negative dialog whose callback
 * passes the subscription on to subscriptionSelectedAction.
 */
package dk.torletro.subscriptions.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import dk.soltanex.dialog.fragments.DialogLauncher
import dk.torletro.subscriptions.data.model.TvSubscription
import unnamed.colorAttr
import unnamed.textSizeAttr
import yiuo.mobile.tv.R

/** A subscription's card: its label and product, framed in the accent colour when it is the current one. */
@Composable
fun SubscriptionItem(
    subscription: TvSubscription,
    subscriptionClick: () -> Unit,
    requester: FocusRequester,
    currentSubscriptionId: String,
    widthModifier: Modifier
) {
    // E.g. serviceId "a" with current "a" picks accentPrimary, while "b" picks
    // foregroundSecondary.
    val frame = colorAttr(if (subscription.serviceId == currentSubscriptionId) R.attr.accentPrimary else R.attr.foregroundSecondary)
    // Modifiers apply outside-in: the 2dp border and the click area cover the whole card, while
    // padding comes last and only insets the texts by 16dp.
    Column(
        widthModifier.fillMaxHeight().focusRequester(requester).border(2.dp, frame).clickable(onClick = subscriptionClick).padding(16.dp)
    ) {
        Text(subscription.label, color = colorAttr(R.attr.foregroundPrimary), fontSize = textSizeAttr(R.attr.textSizeP2))
        Text(subscription.product, color = colorAttr(R.attr.foregroundSecondary), fontSize = textSizeAttr(R.attr.textSizeP3))
    }
}

/** A card's tap: another subscription than the current one is chosen once the dialog is confirmed. */
class SubscriptionClick(
    private val subscription: TvSubscription,
    private val currentSubscriptionId: String,
    private val context: Context,
    private val dialogTitle: String,
    private val dialogSubtitle: String,
    private val subscriptionSelectedAction: (TvSubscription) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The same test as the frame colour.
        if (subscription.serviceId == currentSubscriptionId) return
        // context must be an Activity or the cast throws.
        DialogLauncher.showPositiveNegativeDialog(context as Activity, dialogTitle, dialogSubtitle, R.string.GlobalActionOk) {
            subscriptionSelectedAction(subscription)
        }
    }
}
