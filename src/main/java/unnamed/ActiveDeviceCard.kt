/*
 * Lays out one active device entry as a Compose row with four parts: an icon, a text column, an
 * optional trailing control and an end spacer. Sizes, fonts and colours come from theme
 * attributes. The compact flag makes both text lines one size smaller and swaps the trailing close
 * icon for a selection indicator. The checked state is read only in compact mode, when the
 * trailing control is shown.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import yiuo.mobile.tv.R

/**
 * Content of an active device entry: icon, labels, device name, last-used time and a trailing indicator.
 */
@Composable
fun ActiveDeviceCard(
    painter: Painter,
    deviceState: DeviceStateModel,
    compact: Boolean,
    checked: State<Boolean>,
) {
    // The row fills the space it is given and centres its children vertically, so the icon and
    // trailing control line up with the middle of the text block.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon is square, spacingP150 on each side, with an empty content description.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .width(themeDimensionResource(R.attr.spacingP150))
                .height(themeDimensionResource(R.attr.spacingP150))
        )
        Spacer(modifier = Modifier.width(themeDimensionResource(R.attr.spacingP50)))
        // weight(1f) gives the text column all the width left after the fixed-size icon, spacers
        // and trailing control, so a long name is cut short instead of pushing the control out of
        // view.
        Column(modifier = Modifier.weight(1f)) {
            // Both labels can show at once, and the 4dp gap follows only the current-device label.
            // If neither flag is set the row is empty, but the 4dp spacer below is still drawn.
            Row {
                if (deviceState.isCurrentDevice) {
                    AppText(
                        stringResource(R.string.SettingsManageAccountActiveDevicesCurrentDeviceLabel)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                if (deviceState.isPrimary) {
                    AppText(
                        stringResource(R.string.DeviceManagementPrimary)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))

            // Compact mode steps the title down from P2 to P3; the subtitle below steps down the
            // same way, from P3 to P4.
            val titleFontSize =
                if (compact) themeTextSizeResource(R.attr.textSizeP3) else themeTextSizeResource(R.attr.textSizeP2)

            // The device name is held to one line and ends in an ellipsis when it is too long.
            Text(
                text = deviceState.deviceName,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontFamily = themeFontResource(R.attr.fontMedium),
                    color = themeColorResource(R.attr.foregroundPrimary),
                    fontSize = titleFontSize
                )
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The when is used as a value with no else branch, so these three branches must cover
            // every TimeUnit case for the code to compile. lastUsedCount is passed twice: once to
            // choose the plural form and once as its format argument. With Hours and a count of 3,
            // the text is the last-used prefix, the hours plural for 3, and the suffix, separated
            // by single spaces.
            val lastUsed = when (deviceState.lastTimeUnit) {
                TimeUnit.Minutes -> {
                    "${stringResource(R.string.DeviceManagementLastUsedText)} ${
                        pluralStringResource(
                            R.plurals.minutes,
                            deviceState.lastUsedCount,
                            deviceState.lastUsedCount
                        )
                    } ${stringResource(R.string.DeviceManagementLastUsedSiden)}"
                }

                TimeUnit.Hours -> {
                    "${stringResource(R.string.DeviceManagementLastUsedText)} ${
                        pluralStringResource(
                            R.plurals.hours,
                            deviceState.lastUsedCount,
                            deviceState.lastUsedCount
                        )
                    } ${stringResource(R.string.DeviceManagementLastUsedSiden)}"
                }
                TimeUnit.Days -> {
                    "${stringResource(R.string.DeviceManagementLastUsedText)} ${
                        pluralStringResource(
                            R.plurals.days,
                            deviceState.lastUsedCount,
                            deviceState.lastUsedCount
                        )
                    } ${stringResource(R.string.DeviceManagementLastUsedSiden)}"
                }
            }

            val subtitleFontSize =
                if (compact) themeTextSizeResource(R.attr.textSizeP4) else themeTextSizeResource(R.attr.textSizeP3)

            Text(
                text = lastUsed,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontFamily = themeFontResource(R.attr.fontRegular),
                    color = themeColorResource(R.attr.foregroundSecondary),
                    fontSize = subtitleFontSize
                )
            )
        }
        // The trailing control appears only when the checkbox is hidden and the entry is not the
        // current device. Reading checked.value inside this branch makes the entry recompose when
        // the selection changes.
        if (!deviceState.isCheckboxVisible && !deviceState.isCurrentDevice) {
            if (compact) {
                DeviceSelectionIndicator(checked.value)
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .width(themeDimensionResource(R.attr.spacingP200))
                        .height(themeDimensionResource(R.attr.spacingP200)),
                    colorFilter = ColorFilter.tint(themeColorResource(R.attr.foregroundSecondary))
                )
            }
        }
        // The end spacer is always added, so the row keeps its right padding even when no trailing
        // control is shown.
        Spacer(modifier = Modifier.width(themeDimensionResource(R.attr.spacingP150)))
    }
}
