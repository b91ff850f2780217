/*
 * Renders the active-devices settings page as one vertically scrolling column: a description, a
 * list title, an optional primary device, then the view model's device list in a rounded container
 * split by dividers. Device and primary-device flows are collected as Compose state, so each new
 * value recomposes the column. On TV the page reports its scroll offset to the settings page,
 * passes focus changes of each item to ActiveDevicesFocusHandler, and hands the view model's
 * remove requests to FocusLastItemCollector. Removal completions go to DeleteDeviceDialogCollector
 * together with the view model and the context.
 */
package dk.torletro.settings.ui.manageaccount.activedevices

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import unnamed.DeviceItem
import unnamed.LocalSettingsPageCanScrollAction
import unnamed.colorAttributeResource
import unnamed.dpAttributeResource
import unnamed.fontFamilyAttributeResource
import unnamed.isTvDevice
import unnamed.textUnitAttributeResource
import yiuo.mobile.tv.R

/**
 * The caller owns scrollState, so the page's scroll offset lives outside this composable and can
 * be read by the caller and the focus handler.
 */
@Composable
fun ActiveDevicesSettingsPageContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    val context = LocalContext.current
    val viewModel: ActiveDevicesSettingsViewModel = koinViewModel()
    val devicesState = viewModel.devices.collectAsState()
    val primaryDevice = viewModel.primaryDevice.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val updateCanScroll = LocalSettingsPageCanScrollAction.current

    if (isTvDevice()) {
        // Reports whether the page is scrolled away from the top.
        LaunchedEffect(scrollState.value) {
            // Offset 0 reports false and offset 12 reports true; the effect is keyed on the
            // offset, so it restarts and reports again each time the page scrolls.
            updateCanScroll(scrollState.value > 0)
        }
    }
    // isTv selects text sizes and spacing below. For example, the description uses textSizeP3 on
    // TV and textSizeP2 elsewhere, and the list title uses P2 and P1.
    val isTv = isTvDevice()

    Column(
        modifier = modifier.fillMaxHeight().verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.SettingsManageAccountActiveDevicesDescription),
            style = TextStyle(
                fontSize = if (isTv) textUnitAttributeResource(R.attr.textSizeP3)
                else textUnitAttributeResource(R.attr.textSizeP2),
                fontFamily = fontFamilyAttributeResource(R.attr.fontRegular),
                color = colorAttributeResource(R.attr.foregroundPrimary)
            )
        )
        Spacer(Modifier.height(dpAttributeResource(R.attr.spacingP150)))
        Text(
            text = stringResource(R.string.SettingsManageAccountActiveDevicesListTitle),
            style = TextStyle(
                fontSize = if (isTv) textUnitAttributeResource(R.attr.textSizeP2)
                else textUnitAttributeResource(R.attr.textSizeP1),
                fontFamily = fontFamilyAttributeResource(R.attr.fontRegular),
                color = colorAttributeResource(R.attr.foregroundSecondary)
            )
        )
        Spacer(Modifier.height(dpAttributeResource(R.attr.spacingP50)))

        // With no primary device, neither the item nor its trailing spacer is composed.
        primaryDevice.value?.let {
            // The primary device gets an empty remove action, and focusProperties sets canFocus to
            // false. It therefore cannot take focus, and its fresh FocusRequester is never
            // requested.
            DeviceItem(
                it,
                onRemoveAction = {},
                itemRequester = FocusRequester(),
                modifier = Modifier
                    .background(
                        color = colorAttributeResource(R.attr.alpha8),
                        shape = RoundedCornerShape(dpAttributeResource(R.attr.spacingP100))
                    )
                    .focusProperties { canFocus = false }
            )
            Spacer(
                modifier = Modifier.height(
                    if (isTv) dpAttributeResource(R.attr.spacingP50)
                    else dpAttributeResource(R.attr.spacingP150)
                )
            )
        }

        Column(
            modifier = Modifier.background(
                color = colorAttributeResource(R.attr.alpha8),
                shape = RoundedCornerShape(dpAttributeResource(R.attr.spacingP100))
            )
        ) {
            // The requester map is keyed by list position and survives recomposition. Each pass
            // overwrites entries for the current indices with new requesters. focusedIndex starts
            // at -1 until an item reports focus.
            val itemRequesters = remember { mutableMapOf<Int, FocusRequester>() }
            val focusedIndex = remember { mutableStateOf(-1) }
            devicesState.value.forEachIndexed { index, device ->
                val focusRequester = FocusRequester()
                itemRequesters[index] = focusRequester
                // Only the first item sets its up target to its own requester, so pressing up on
                // the top device keeps focus there.
                DeviceItem(
                    device,
                    onRemoveAction = { viewModel.requestRemoveDevice(device) },
                    itemRequester = focusRequester,
                    modifier = Modifier
                        .onFocusChanged(
                            ActiveDevicesFocusHandler(
                                isTv, index, devicesState, coroutineScope, focusedIndex, scrollState
                            )
                        )
                        .focusProperties { if (index == 0) up = focusRequester }
                )
                // Keyed on Unit, this effect starts once when the item first composes and is
                // cancelled when the item leaves composition. Its focus request goes to whatever
                // requester index 0 holds at that moment.
                if (isTv) {
                    // Focuses the first device, then moves focus whenever the view model asks for it.
                    LaunchedEffect(Unit) {
                        itemRequesters[0]?.requestFocus()
                        viewModel.removeRequestsFlow.collect(
                            FocusLastItemCollector(devicesState, focusedIndex, itemRequesters)
                        )
                    }
                }
                // Dividers go only between items: with three devices lastIndex is 2, so dividers
                // follow index 0 and 1 but not 2.
                if (index < devicesState.value.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(
                            start = dpAttributeResource(R.attr.spacingP100),
                            end = dpAttributeResource(R.attr.spacingP100)
                        ),
                        color = colorAttributeResource(R.attr.alpha16),
                        thickness = 1.dp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(dpAttributeResource(R.attr.spacingP200)))
    }

    // Collection starts once when the page enters composition and is cancelled when it leaves, so
    // completions emitted while the page is gone are not collected here.
    LaunchedEffect(Unit) {
        viewModel.removeDeviceCompletion.collect(DeleteDeviceDialogCollector(viewModel, context))
    }
}

/**
 * Recursively unwraps ContextWrapper layers until it reaches an Activity. A theme wrapper around
 * an activity returns that activity, while a chain ending in a base context that is neither
 * returns null.
 */
fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
