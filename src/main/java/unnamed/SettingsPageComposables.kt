/*
 * Composes the settings screen's pages: the root list of pages, account info, your content and
 * logout, plus the screen's form factor, a progress indicator and the header. Pages get their view
 * models from Koin and navigate by page id. They pass the tapped row's title along, so the opened
 * page can show where it came from.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.developerMode.ui.DeveloperModeActivity
import dk.torletro.settings.model.SettingsPageId
import dk.torletro.settings.ui.RootPageViewModel
import dk.torletro.settings.ui.container.PageContent
import dk.torletro.settings.ui.container.navigateToPage
import dk.torletro.settings.ui.logout.SettingsLogoutAction
import dk.torletro.settings.ui.logout.SettingsLogoutViewModel
import dk.torletro.settings.ui.manageaccount.accountInfo.AccountInfoViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import yiuo.mobile.tv.R

/** The screen's size class. */
object DisplayInfo {
    sealed interface FormFactor {
        object Phone : FormFactor
        object Tablet : FormFactor
    }
}

/**
 * Reads LocalConfiguration, so it recomposes when the configuration changes; 600 dp gives Tablet
 * and 599 dp gives Phone.
 */
@Composable
fun currentFormFactor(): DisplayInfo.FormFactor =
    if (LocalConfiguration.current.smallestScreenWidthDp >= 600) DisplayInfo.FormFactor.Tablet
    else DisplayInfo.FormFactor.Phone

/** Lets a page show or hide the progress indicator over it. */
val LocalProgressVisibility = compositionLocalOf<(Boolean) -> kotlin.Unit> { {} }

/** Whether the settings screen has its content (it is composed only after the fragment loaded it). */
@Composable
fun isLoaded(): Boolean = true

@Composable
fun ProgressIndicator(visible: Boolean, modifier: Modifier = Modifier) {
    // When not visible nothing is emitted, so the indicator keeps no space in the layout.
    if (visible) CircularProgressIndicator(modifier = modifier)
}

/** The header row: the title of the page this one was opened from. */
@Composable
fun SettingsForm(viewModel: SettingsPageViewModel, args: SettingsPageArgs, modifier: Modifier = Modifier) {
    // Shows only parentTitle from the arguments.
    Text(text = args.parentTitle, modifier = modifier)
}

/** The page content alone, filling the screen. */
@Composable
fun SettingsPageDetailScreen(viewModel: SettingsPageViewModel, settingsPageArgs: SettingsPageArgs, navController: NavController) {
    // Hands PageContent isFullContent as true and the full width.
    PageContent(viewModel = viewModel, navController = navController, isFullContent = true, modifier = Modifier.fillMaxWidth())
}

/**
 * The root page: the signed-in user, one row per settings page, opening it, and the app version;
 * the version tapped in quick succession (DeveloperModeManager's click sequence) opens developer mode.
 */
@Composable
fun RootSettingsPageContent(pages: List<SettingsPageId>, navController: NavController, controlListener: ControlListener) {
    val viewModel = koinViewModel<RootPageViewModel>()
    val developerMode = koinInject<DeveloperModeManager>()
    val context = LocalContext.current
    // Observed with an empty string at first, so the header is blank until the LiveData holds a
    // name.
    val userName by viewModel.userName.observeAsState("")
    Column {
        Text(text = userName, modifier = Modifier.padding(16.dp))
        // Each row's title is resolved once and passed on as the parent title, so the opened
        // page's header names the row that was tapped.
        pages.forEach { page ->
            val title = stringResource(page.titleResId)
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().clickable { navController.navigateToPage(page, title) }.padding(16.dp)
            )
        }
        Text(
            text = viewModel.appVersion,
            modifier = Modifier.fillMaxWidth().clickable {
                // Every tap counts toward the sequence; developer mode opens only on a tap for
                // which registerClick returns true.
                if (developerMode.registerClick()) context.startActivity(Intent(context, DeveloperModeActivity::class.java))
            }.padding(16.dp)
        )
    }
}

@Composable
fun AccountInfoSettingsPageContent() {
    val viewModel = koinViewModel<AccountInfoViewModel>()
    // A null state returns before any layout, so the page stays empty until account info arrives.
    val info = viewModel.state.collectAsState().value ?: return
    Column(modifier = Modifier.padding(16.dp)) {
        // Label and value pairs in display order; each value has a gap beneath it before the next
        // label.
        listOf(
            R.string.account_info_username to info.username,
            R.string.account_info_subscription to info.subscriptionName,
            R.string.account_info_ip_address to info.ipAddress,
            R.string.account_info_device_name to info.deviceName,
            R.string.account_info_device_id to info.shortDeviceId,
        ).forEach { (label, value) ->
            Text(text = stringResource(label))
            Text(text = value, modifier = Modifier.padding(bottom = 12.dp))
        }
    }
}

@Composable
fun YourContentSettingsPageContent(controlListener: ControlListener) {
    // Delegates to SettingsContent with the same listener.
    SettingsContent(controlListener)
}

/** The logout page: the user name and the button that logs out and leaves settings. */
@Composable
fun LogoutSettingsPageContent(navController: NavController) {
    val viewModel = koinViewModel<SettingsLogoutViewModel>()
    val userName by viewModel.userName.observeAsState("")
    Column {
        Text(text = userName)
        // A new SettingsLogoutAction is built on each click and run at once.
        Button(onClick = { SettingsLogoutAction(viewModel, navController).invoke() }) { Text(stringResource(yiuo.mobile.tv.R.string.SettingsLogoutActionTitle)) }
    }
}
