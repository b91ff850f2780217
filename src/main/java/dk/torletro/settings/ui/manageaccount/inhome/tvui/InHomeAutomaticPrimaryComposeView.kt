/*
 * Composable that emits a subtitle, a description and an action button, each 500 dp wide, then
 * focuses the button once when it enters composition. The button's click only calls the supplied
 * onSetPrimary callback. The only state it keeps is the remembered focus requester.
 */
package dk.torletro.settings.ui.manageaccount.inhome.tvui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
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
internal fun InHomeAutomaticPrimaryComposeView(
    onSetPrimary: () -> Unit
) {
    // Kept across recompositions so the effect below targets the same requester that the button
    // holds.
    val focusRequester = remember { FocusRequester() }
    Text(
        stringResource(R.string.SettingsInHomeSubtitleAutomatic),
        Modifier.padding(bottom = 24.dp).width(500.dp),
        style = TextStyle(
            fontSize = textSizeFromAttr(R.attr.textSizeH3),
            fontFamily = fontFamilyFromAttr(R.attr.fontMedium),
            color = colorFromAttr(R.attr.foregroundPrimary),
        ),
    )
    Text(
        stringResource(R.string.SettingsInHomeDescription),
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
    // Runs once per entry into composition because its key never changes. It starts after
    // composition, so the button's requester is already attached when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
