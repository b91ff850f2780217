/*
 * Builds the pieces of the account settings page. Tile stacks and buttons give their first or only
 * element a FocusRequester, so the page can place the initial focus. Click handlers navigate to
 * other settings pages and carry the parent title along. The active-devices list shows as a dialog
 * on TV. The handler factories return lambdas, so nothing navigates until a lambda runs.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.settings.model.SettingsPageId
import dk.torletro.settings.ui.container.navigateToPage
import dk.torletro.settings.ui.manageaccount.activedevices.ActiveDeviceItem
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import org.koin.androidx.compose.koinViewModel
import yiuo.mobile.tv.R

/** One tile of a settings page that opens another page. */
data class PageTileDescription(val id: String, val title: String, val subtitle: String, val onClick: () -> kotlin.Unit)

@Composable
fun StyledText(text: String) {
    Text(text = text)
}

/** The tiles of a page, one under the other; the first takes [focusRequester]. */
@Composable
fun SettingsPageStack(tiles: List<PageTileDescription>, focusRequester: FocusRequester) {
    // Only the tile at index 0 gets focusRequester; with an empty list the requester is attached
    // to nothing, and requesting focus through it then fails.
    Column {
        tiles.forEachIndexed { index, tile ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                    .clickable(onClick = tile.onClick)
                    .padding(16.dp)
            ) {
                Text(text = tile.title)
                Text(text = tile.subtitle)
            }
        }
    }
}

@Composable
fun SettingsButton(
    focusRequester: FocusRequester,
    action: () -> kotlin.Unit,
    content: @Composable () -> kotlin.Unit,
    modifier: Modifier = Modifier
) {
    // The requester is added after the caller's modifier, so callers pass layout modifiers and
    // this function attaches focus.
    TextButton(onClick = action, modifier = modifier.focusRequester(focusRequester)) { content() }
}

/**
 * Returns a handler; only when it runs does the YourHome page open, with this page's parentTitle
 * as its parent title.
 */
fun goToYourHome(navController: NavController, contentModel: SettingsPageArgs): () -> kotlin.Unit = {
    navController.navigateToPage(SettingsPageId.Account.YourHome, contentModel.parentTitle)
}

/** On TV the active devices open in a dialog over the page, elsewhere as their own page. */
fun toActiveDeviceSettings(
    isTv: Boolean,
    navController: NavController,
    contentModel: SettingsPageArgs,
    showDialog: MutableState<Boolean>
): () -> kotlin.Unit = {
    if (isTv) showDialog.value = true
    else navController.navigateToPage(SettingsPageId.Account.ActiveDevices, contentModel.parentTitle)
}

/**
 * Like goToYourHome, but opens the Subscriptions page.
 */
fun settingsButtonAction(navController: NavController, contentModel: SettingsPageArgs): () -> kotlin.Unit = {
    navController.navigateToPage(SettingsPageId.Subscriptions, contentModel.parentTitle)
}

/**
 * Kept as a composable lambda value, so it can be passed straight as SettingsButton's content.
 */
val settingsButtonContent: @Composable () -> kotlin.Unit = {
    Text(text = stringResource(R.string.SettingsManageAccountChangeSubscriptionTitle))
}

@Composable
fun ActiveDevicesDialog(showDialog: MutableState<Boolean>) {
    // Dismissal only sets showDialog to false, undoing what toActiveDeviceSettings sets on TV; the
    // dialog closes when the caller stops composing it because of that flag.
    Dialog(onDismissRequest = { showDialog.value = false }) {
        Surface {
            // rememberScrollState here gives the dialog its own scroll position, which starts at
            // the top each time the dialog enters composition.
            dk.torletro.settings.ui.manageaccount.activedevices.ActiveDevicesSettingsPageContent(
                scrollState = rememberScrollState()
            )
        }
    }
}

/** The user's subscriptions; choosing one switches to it. */
@Composable
fun SubscriptionSwitcher(focusRequester: FocusRequester, scrollState: ScrollState) {
    // The view model comes from Koin, scoped to the current ViewModelStoreOwner, so it survives
    // recomposition.
    val viewModel = koinViewModel<SubscriptionsViewModel>()
    // Recomposes whenever the subscriptions flow emits; with an empty list only the title shows.
    val subscriptions by viewModel.subscriptions.collectAsState()
    Column(modifier = Modifier.focusRequester(focusRequester)) {
        Text(text = stringResource(R.string.SettingsSelectSubscriptionTitle))
        // Each row switches by the subscription's serviceId; the label is only shown.
        subscriptions.forEach { subscription ->
            Text(
                text = subscription.label,
                modifier = Modifier.fillMaxWidth().clickable { viewModel.selectSubscription(subscription.serviceId) }.padding(16.dp)
            )
        }
    }
}

/** One device row: its name, when it was last active, and a remove button unless locked. */
@Composable
fun DeviceItem(
    item: ActiveDeviceItem,
    onRemoveAction: () -> kotlin.Unit,
    itemRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // focusable makes the row itself a focus target, so itemRequester and the D-pad can move focus
    // onto it.
    Row(modifier = modifier.fillMaxWidth().focusRequester(itemRequester).focusable().padding(16.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.deviceName)
            // Only the current device carries this label.
            if (item.isCurrent) Text(text = stringResource(R.string.SettingsManageAccountActiveDevicesCurrentDeviceLabel))
        }
        // Neither a locked device nor the current device gets the remove button, so the current
        // device shows its label and no button.
        if (!item.isLocked && !item.isCurrent) {
            TextButton(onClick = onRemoveAction) { Text(text = stringResource(R.string.GlobalRemove)) }
        }
    }
}
