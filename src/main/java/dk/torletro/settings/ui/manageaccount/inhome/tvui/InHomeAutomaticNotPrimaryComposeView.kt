/*
 * Composable that emits two styled texts and one action button, one after another, into the
 * caller's layout, then moves focus to the button once when it enters composition. Its middle text
 * fills the current-primary name into a format string and appends a fixed suffix. Clicking the
 * button only forwards to the caller's onSetPrimary callback. The only state it keeps is the
 * remembered focus requester.
 */
package dk.torletro.settings.ui.manageaccount.inhome.tvui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import unnamed.SettingsActionButton
import unnamed.colorFromAttr
import unnamed.fontFamilyFromAttr
import unnamed.textSizeFromAttr
import yiuo.mobile.tv.R

@Composable
internal fun InHomeAutomaticNotPrimaryComposeView(
    currentPrimary: String,
    onSetPrimary: () -> Unit
) {
    // Remembered so the same requester survives recomposition and stays attached to the button
    // that the effect focuses.
    val focusRequester = remember { FocusRequester() }
    Text(
        stringResource(R.string.SettingsInHomeSubtilteNotPrimary),
        Modifier.padding(bottom = 24.dp).width(500.dp),
        style = TextStyle(
            fontSize = textSizeFromAttr(R.attr.textSizeH3),
            fontFamily = fontFamilyFromAttr(R.attr.fontMedium),
            color = colorFromAttr(R.attr.foregroundPrimary),
        ),
    )
    // String.format puts currentPrimary into the resource's placeholder. width followed by
    // wrapContentWidth(Start) keeps the text left-aligned inside the 500 dp slot.
    Text(
        String.format(
            stringResource(R.string.SettingsInHomeCurrentPrimary), currentPrimary
        ) + " " + stringResource(R.string.SettingsInHomeCurrentPrimaryAutoSelected),
        Modifier.width(500.dp).wrapContentWidth(Alignment.Start).padding(bottom = 8.dp),
        style = TextStyle(
            fontSize = textSizeFromAttr(R.attr.textSizeP3),
            fontFamily = fontFamilyFromAttr(R.attr.fontRegular),
            color = colorFromAttr(R.attr.foregroundSecondary),
        ),
    )
    Text(
        stringResource(R.string.SettingsInHomeDescriptionNotPrimary),
        Modifier.padding(bottom = 24.dp).width(500.dp),
        style = TextStyle(
            fontSize = textSizeFromAttr(R.attr.textSizeP3),
            fontFamily = fontFamilyFromAttr(R.attr.fontRegular),
            color = colorFromAttr(R.attr.foregroundPrimary),
        ),
    )
    SettingsActionButton(
        text = stringResource(R.string.InHomeSetPrimaryDeviceAction),
        fontSize = textSizeFromAttr(R.attr.textSizeP2),
        fontFamily = fontFamilyFromAttr(R.attr.fontMedium),
        focusRequester = focusRequester,
        onClick = { onSetPrimary.invoke() }
    )
    // Keyed on Unit, so focus is requested once on entering composition, not on each
    // recomposition. The effect runs after composition, when the button already holds the
    // requester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
