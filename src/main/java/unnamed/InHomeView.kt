/*
 * Compose UI for the your-home settings page, plus small shared composables. InHomeView collects
 * the view model's home state and device name and recomposes when either changes. Off a television
 * it hands over to InHomeScreen; on a television it picks a view per state. LoadState and
 * LocalLoadState let a subtree read whether its page is still loading.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel
import dk.torletro.settings.ui.manageaccount.inhome.tvui.InHomeAutomaticNotPrimaryComposeView
import dk.torletro.settings.ui.manageaccount.inhome.tvui.InHomeAutomaticPrimaryComposeView
import dk.torletro.settings.ui.manageaccount.inhome.model.InHomeState
import yiuo.mobile.tv.R

/** Whether a settings page is still loading. */
sealed interface LoadState {
    object Loading : LoadState
    object Loaded : LoadState
}

/**
 * With no provider above, readers get Loaded, so a page shows as loading only where Loading was
 * provided explicitly.
 */
val LocalLoadState = compositionLocalOf<LoadState> { LoadState.Loaded }

/**
 * Reads the nearest LocalLoadState provided above the caller in the composition.
 */
@Composable
fun currentLoadState(): LoadState = LocalLoadState.current

@Composable
fun LoadingView(viewModel: InHomeViewModel) {
    CircularProgressIndicator()
}

/** The your-home page: the primary device and, by its state, the action to change it. */
@Composable
fun InHomeView(viewModel: InHomeViewModel) {
    // collectAsState starts from the flow's current value and recomposes the page on each new
    // state.
    val state by viewModel.homeStateFlow.collectAsState()
    val deviceName by viewModel.deviceNameFlow.collectAsState()
    // A phone or tablet shows the page's own screen; it sets no primary device (a television does).
    if (!isTvDevice()) return InHomeScreen(viewModel)
    Column {
        // On a television the automatic states show their TV views, whose action sets this device as primary.
        if (isTvDevice() && state == InHomeState.AUTOMATIC_PRIMARY) InHomeAutomaticPrimaryComposeView { viewModel.emitPeriodDays() }
        else if (isTvDevice() && state == InHomeState.AUTOMATIC_NOT_PRIMARY) InHomeAutomaticNotPrimaryComposeView(deviceName) { viewModel.emitPeriodDays() }
        else when (state) {
            // While the state is pending, only a spinner shows, with no device name or action.
            InHomeState.PENDING_STATE -> CircularProgressIndicator()
            InHomeState.NOT_REGISTERED -> Text(stringResource(R.string.SettingsInHomeSetPrimaryFailedDeviceNotRegistered))
            // Every primary-type state names the current primary device; only AUTOMATIC_PRIMARY
            // adds the button that removes it.
            InHomeState.AUTOMATIC_PRIMARY, InHomeState.PRIMARY, InHomeState.NETWORK_PRIMARY, InHomeState.LOCKED -> {
                Text(stringResource(R.string.SettingsInHomeCurrentPrimary))
                Text(deviceName)
                Text(stringResource(R.string.SettingsInHomeDescription))
                if (state == InHomeState.AUTOMATIC_PRIMARY) {
                    Button(onClick = { viewModel.deletePrimary() }) {
                        Text(stringResource(R.string.SettingsInHomeRemovePrimaryButton))
                    }
                }
            }
            // Both not-primary states share one action: the button is labelled with the
            // confirmation title and calls emitPeriodDays, the same call the TV views make.
            InHomeState.AUTOMATIC_NOT_PRIMARY, InHomeState.NOT_PRIMARY -> {
                Text(stringResource(R.string.SettingsInHomeCurrentPrimary))
                Text(deviceName)
                Text(stringResource(R.string.SettingsInHomeDescriptionNotPrimary))
                Button(onClick = { viewModel.emitPeriodDays() }) {
                    Text(stringResource(R.string.SettingsInHomeSetPrimaryConfirmationTitle))
                }
            }
        }
    }
}

/** A plain button with its text in the given size and font. */
@Composable
fun DefaultButton(modifier: Modifier, text: String, onClick: () -> kotlin.Unit, fontSize: TextUnit, fontFamily: FontFamily) {
    Button(onClick = onClick, modifier = modifier) { Text(text, fontSize = fontSize, fontFamily = fontFamily) }
}

/** A framed note. */
@Composable
fun InfoBox(text: String, modifier: Modifier) {
    // The border is applied before the padding, so the 16 dp gap lies inside the frame; the frame
    // colour comes from colorAttr with R.attr.foregroundSecondary.
    Text(text, modifier.border(1.dp, colorAttr(R.attr.foregroundSecondary)).padding(16.dp))
}

/** A settings page's action button (TV), reachable through [focusRequester]. */
@Composable
fun SettingsActionButton(text: String, fontSize: TextUnit, fontFamily: FontFamily, focusRequester: FocusRequester, onClick: () -> kotlin.Unit) {
    // The caller keeps the FocusRequester and can call requestFocus on it to put TV focus on this
    // button.
    Button(onClick = onClick, modifier = Modifier.focusRequester(focusRequester)) {
        Text(text, fontSize = fontSize, fontFamily = fontFamily)
    }
}
