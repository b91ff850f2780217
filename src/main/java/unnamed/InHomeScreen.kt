/*
 * Renders the in-home settings screen from two view model flows: the device name and the current
 * InHomeState. Each recomposition builds the candidate status lines and picks one by state. It
 * then lays out the status, a help title and description, an optional remove-primary block and a
 * terms-of-use info box. In landscape the content is 60% of the screen width and centered; in
 * portrait it uses the full width and is aligned to the start. All sizes, fonts and colours are
 * passed as theme attribute ids to converter helpers.
 */
package unnamed

import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel
import dk.torletro.settings.ui.manageaccount.inhome.model.InHomeState

import yiuo.mobile.tv.R

@Composable
fun InHomeScreen(viewModel: InHomeViewModel) {
    // collectAsState subscribes to the flow and recomposes on each new value; periodDays holds the
    // latest deviceNameFlow value, which fills the status lines below.
    val periodDays = viewModel.deviceNameFlow.collectAsState()
    val inHomeState = viewModel.homeStateFlow.collectAsState()

    // All four status strings share the one-argument SettingsInHomeCurrentPrimary format. The
    // none-selected text fills it with a fixed string and the others use the device name. The
    // manual and automatic variants append a suffix after a space. All four are built on every
    // recomposition, though only one is shown.
    val noneSelectedText = String.format(stringResource(id = R.string.SettingsInHomeCurrentPrimary), stringResource(id = R.string.SettingsInHomeCurrentPrimaryNoneSelected))
    val manualSelectedText = "${String.format(stringResource(id = R.string.SettingsInHomeCurrentPrimary), periodDays.value)} ${stringResource(id = R.string.SettingsInHomeCurrentPrimaryManualSelected)}"
    val automaticSelectedText = "${String.format(stringResource(id = R.string.SettingsInHomeCurrentPrimary), periodDays.value)} ${stringResource(id = R.string.SettingsInHomeCurrentPrimaryAutoSelected)}"
    val actualSelectedText = String.format(stringResource(id = R.string.SettingsInHomeCurrentPrimary), periodDays.value)

    // Maps each InHomeState to a status line; PENDING_STATE and NOT_REGISTERED show empty text.
    // There is no else branch, so any new state value needs its own branch here for this to
    // compile.
    val fullText = when (inHomeState.value) {
        InHomeState.PENDING_STATE -> ""
        InHomeState.AUTOMATIC_PRIMARY,
        InHomeState.AUTOMATIC_NOT_PRIMARY -> automaticSelectedText
        InHomeState.NETWORK_PRIMARY -> actualSelectedText
        // An empty device name shows noneSelectedText; any other value, e.g. "TV1", shows the
        // manual text built around it.
        InHomeState.NOT_PRIMARY -> if (periodDays.value.isEmpty()) noneSelectedText else manualSelectedText
        InHomeState.LOCKED,
        InHomeState.PRIMARY -> manualSelectedText
        InHomeState.NOT_REGISTERED -> ""
    }

    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Worked example: screenWidthDp 800 in landscape gives 800 × 0.60 = 480dp for every text block
    // and the info box; in portrait it stays 800dp.
    val contentFraction = if (isLandscape) 0.60f else 1.0f
    val contentWidth = configuration.screenWidthDp * contentFraction

    Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (isLandscape) Alignment.CenterHorizontally else Alignment.Start) {
        Text(text = fullText,
                modifier = Modifier
                        .width(contentWidth.dp)
                        .padding(top = dpToComposeSize(R.attr.spacingP100)),
                style = TextStyle(
                        fontSize = dpToSpSize(R.attr.textSizeP2),
                        fontFamily = integerToFontFamily(R.attr.fontRegular),
                        color = colorToComposeColor(R.attr.foregroundSecondary),
                        textAlign = TextAlign.Start))
        Text(text = stringResource(id = R.string.InHomeHelpTextSmallScreensTitle),
                modifier = Modifier
                        .padding(top = dpToComposeSize(R.attr.spacingP150))
                        .width(contentWidth.dp),
                style = TextStyle(
                        fontSize = dpToSpSize(R.attr.textSizeP1),
                        fontFamily = integerToFontFamily(R.attr.fontMedium),
                        color = colorToComposeColor(R.attr.foregroundPrimary),
                        textAlign = TextAlign.Start))
        Text(text = stringResource(id = R.string.InHomeHelpTextSmallScreensDescription),
                modifier = Modifier
                        .width(contentWidth.dp)
                        .padding(top = dpToComposeSize(R.attr.spacingP50)),
                style = TextStyle(
                        fontSize = dpToSpSize(R.attr.textSizeP2),
                        fontFamily = integerToFontFamily(R.attr.fontRegular),
                        color = colorToComposeColor(R.attr.foregroundPrimary),
                        textAlign = TextAlign.Start))
        // The remove-primary title, description and button appear only in AUTOMATIC_NOT_PRIMARY;
        // in every other state this block is skipped.
        if (inHomeState.value == InHomeState.AUTOMATIC_NOT_PRIMARY) {
            Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(id = R.string.SettingsInHomeRemovePrimaryTitle),
                        modifier = Modifier
                                .padding(top = dpToComposeSize(R.attr.spacingP300))
                                .width(contentWidth.dp),
                        style = TextStyle(
                                fontSize = dpToSpSize(R.attr.textSizeP2),
                                fontFamily = integerToFontFamily(R.attr.fontMedium),
                                color = colorToComposeColor(R.attr.foregroundPrimary),
                                textAlign = TextAlign.Start))
                Text(text = stringResource(id = R.string.SettingsInHomeRemovePrimaryDescription),
                        modifier = Modifier
                                .padding(top = dpToComposeSize(R.attr.spacingP50))
                                .width(contentWidth.dp),
                        style = TextStyle(
                                fontSize = dpToSpSize(R.attr.textSizeP2),
                                fontFamily = integerToFontFamily(R.attr.fontMedium),
                                color = colorToComposeColor(R.attr.foregroundPrimary),
                                textAlign = TextAlign.Start))
                // The click only calls deletePrimary; the block goes away only when homeStateFlow
                // later emits a state other than AUTOMATIC_NOT_PRIMARY.
                DefaultButton(modifier = Modifier
                        .padding(top = dpToComposeSize(R.attr.spacingP150)),
                        text = stringResource(id = R.string.SettingsInHomeRemovePrimaryButton),
                        onClick = { viewModel.deletePrimary() },
                        fontSize = dpToSpSize(R.attr.textSizeP2),
                        fontFamily = integerToFontFamily(R.attr.fontMedium))
            }
        }
        Spacer(modifier = Modifier.height(dpToComposeSize(R.attr.spacingP150)))
        // The info box gets the same width as the texts, so it lines up with them in both
        // orientations.
        InfoBox(stringResource(id = R.string.SettingsInfoBoxTermsOfUse), Modifier.width(contentWidth.dp))
    }
}
