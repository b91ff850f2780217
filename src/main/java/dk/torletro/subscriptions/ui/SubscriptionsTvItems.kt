/*
 * Compose pieces for the subscriptions screen: a heading, a focusable full-width button and a
 * logout tap handler. Colours and text sizes are read from theme attributes through colorAttr and
 * textSizeAttr instead of fixed values.
 */
package dk.torletro.subscriptions.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import unnamed.colorAttr
import unnamed.textSizeAttr
import yiuo.mobile.tv.R

/** The subscriptions list's heading: the text of [labelRes]. */
@Composable
fun SubscriptionsSection(labelRes: Int) {
    // The heading text gets 8dp of padding above and below.
    Text(
        stringResource(labelRes),
        modifier = Modifier.padding(vertical = 8.dp),
        color = colorAttr(R.attr.textPrimary),
        fontSize = textSizeAttr(R.attr.textSizeP2)
    )
}

/** A full-width button with [title] in the given text size and font; [requester] lets the screen focus it. */
@Composable
fun TvButton(
    title: String,
    onItemClick: () -> kotlin.Unit,
    textSize: TextUnit,
    fontFamily: FontFamily,
    requester: FocusRequester
) {
    // The passed requester is attached to this button, so the screen can move focus to it by
    // calling requestFocus on the same requester.
    Button(onClick = onItemClick, modifier = Modifier.fillMaxWidth().padding(top = 8.dp).focusRequester(requester)) {
        Text(title, style = TextStyle(fontSize = textSize, fontFamily = fontFamily))
    }
}

/** The logout button's tap: logs out (SubscriptionsViewModel.logout) and closes the screen. */
class LogoutClick(
    private val context: Context,
    private val viewModel: SubscriptionsViewModel
) : () -> kotlin.Unit {
    override fun invoke() {
        // Logout starts before the screen closes. finish only runs when the context is an
        // Activity; otherwise the screen stays open.
        viewModel.logout()
        (context as? Activity)?.finish()
    }
}
