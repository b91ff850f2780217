/*
 * Compose pieces for a device list: a focusable device button and a close control.
 * DeviceTypeButton picks an icon from the device type and keeps its own focus flag in remembered
 * state. It passes that flag, the icon and the active flag into ActiveDeviceCard, which is drawn
 * inside FocusableButton. CloseButton draws either a pill holding a tinted close icon and the
 * localized remove label, or the bare close icon.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import yiuo.mobile.tv.R

@Composable
internal fun DeviceTypeButton(
    device: Device,
    onClick: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier
) {
    // Local focus flag, set by the onFocusChanged listener below and read by the card, so a focus
    // change recomposes the card with the new hasFocus value.
    var isFocused by remember { mutableStateOf(false) }
    val icon = when (device.type) {
        DeviceType.PHONE -> painterResource(id = R.drawable.ic_mobile)
        DeviceType.WEB -> painterResource(id = R.drawable.ic_desktop)
        DeviceType.BIG_SCREEN -> painterResource(id = R.drawable.ic_screen)
        DeviceType.TABLET -> painterResource(id = R.drawable.ic_tablet)
        // UNKNOWN reuses the big-screen icon, so the when covers every type without a fallback
        // drawable.
        DeviceType.UNKNOWN -> painterResource(id = R.drawable.ic_screen)
    }
    // isDeviceActive takes no argument, so this value does not depend on which device is shown.
    val deviceActive = isDeviceActive()

    FocusableButton(
        focusRequester,
        { onClick() },
        {
            ActiveDeviceCard(icon = icon, model = device, deviceActive = deviceActive, hasFocus = isFocused)
        },
        modifier.onFocusChanged { isFocused = it.isFocused }
    )
}

@Composable
internal fun CloseButton(showRemoveLabel: Boolean) {
    // The labeled form is a 36dp-high pill; RoundedCornerShape(50) rounds each end by half the
    // height, and 18dp spacers pad both sides.
    if (showRemoveLabel) {
        Row(
            modifier = Modifier
                .height(36.dp)
                .background(
                    color = ThemeResources.colorResource(id = R.attr.foregroundPrimary),
                    shape = RoundedCornerShape(50)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(18.dp))
            // Icon and label share the labelOnInformation color, so they read as one unit on the
            // foregroundPrimary background.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .width(ThemeResources.dimensionResource(id = R.attr.spacingP150))
                    .height(ThemeResources.dimensionResource(id = R.attr.spacingP150)),
                colorFilter = ColorFilter.tint(
                    ThemeResources.colorResource(id = R.attr.labelOnInformation)
                )
            )
            // A small themed gap separates the icon from the label.
            Spacer(Modifier.width(ThemeResources.dimensionResource(id = R.attr.spacingP50)))
            Text(
                text = CommonUtils.getStringResource(R.string.GlobalRemove),
                style = TextStyle(
                    fontSize = ThemeResources.spDimensionResource(id = R.attr.textSizeP2),
                    fontFamily = ThemeResources.fontResource(id = R.attr.fontMedium),
                    color = ThemeResources.colorResource(id = R.attr.labelOnInformation)
                )
            )
            Spacer(modifier = Modifier.width(18.dp))
        }
    } else {
        // The unlabeled form has no background and no tint, so the icon keeps the drawable's own
        // colors.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .width(ThemeResources.dimensionResource(id = R.attr.spacingP150))
                .height(ThemeResources.dimensionResource(id = R.attr.spacingP150))
        )
    }
}
