/*
 * Renders the manage-account settings page as one vertically scrolling column: an optional
 * subscription switcher, a description, a stack of three page tiles and, on TV only, an extra
 * settings button. The scroll offset is reported through LocalScrollTrigger whenever it changes.
 * Focusing the TV button animates the page to its end. The saved showDialog flag is handed to the
 * active-devices tile action, and while the flag is true ActiveDevicesDialog is drawn after the
 * column.
 */
package dk.torletro.settings.ui.manageaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.settings.model.SettingsPageId
import dk.torletro.settings.ui.container.navigateToPage
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import unnamed.ActiveDevicesDialog
import unnamed.LocalScrollTrigger
import unnamed.PageTileDescription
import unnamed.SettingsButton
import unnamed.SettingsPageStack
import unnamed.StyledText
import unnamed.SubscriptionSwitcher
import unnamed.colorAttribute
import unnamed.dimensionAttribute
import unnamed.goToYourHome
import unnamed.isTvDevice
import unnamed.settingsButtonAction
import unnamed.settingsButtonContent
import unnamed.toActiveDeviceSettings
import yiuo.mobile.tv.R

@Composable
fun MyAccountSettingsPageContent(
    navController: NavController,
    contentModel: SettingsPageArgs
) {
    val subscriptionVM: SubscriptionsViewModel = koinViewModel()
    // collectAsState recomposes the page when the subscription list changes; a size of 2 or more
    // gives true, while 0 or 1 gives false.
    val hasMultipleSubs = subscriptionVM.subscriptions.collectAsState().value.size > 1
    // Remembered so the same requester survives recomposition; this one goes to the switcher and
    // the next one goes to the tile stack.
    val subscriptionsFocusRequester = remember { FocusRequester() }
    val paymentMethodsFocusRequester = remember { FocusRequester() }

    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val scrollTrigger = LocalScrollTrigger.current

    // Reports whether the page is scrolled away from the top
    LaunchedEffect(scrollState.value) {
        // The effect is keyed on the offset, so it restarts on each scroll change: an offset of 0
        // reports false and 35 reports true.
        scrollTrigger(scrollState.value > 0)
    }

    val buttonFocusRequester = remember { FocusRequester() }
    // rememberSaveable keeps the dialog's open state across activity recreation, not just across
    // recomposition.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val isTv = isTvDevice()

    // The padding comes after verticalScroll, so the 100dp is added inside the scrollable content
    // at its bottom. focusGroup makes the children one group for focus traversal.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(bottom = 100.dp)
            .focusGroup(),
        verticalArrangement = Arrangement.spacedBy(dimensionAttribute(R.attr.spacingP100))
    ) {
        // The switcher needs both conditions; a phone with several subscriptions, or a TV with
        // one, shows no switcher.
        if (hasMultipleSubs && isTv) {
            SubscriptionSwitcher(subscriptionsFocusRequester, scrollState)
        }
        StyledText(text = stringResource(R.string.SettingsManageAccountDescription))
        SettingsPageStack(
            listOf(
                PageTileDescription(
                    SettingsPageId.Account.YourHome.id,
                    stringResource(R.string.SettingsInHomeTitle),
                    stringResource(R.string.SettingsInHomeSubtitle),
                    goToYourHome(navController, contentModel)
                ),
                PageTileDescription(
                    SettingsPageId.Account.ActiveDevices.id,
                    stringResource(R.string.SettingsManageAccountActiveDevices),
                    stringResource(R.string.SettingsManageAccountActiveDevicesSubtitle),
                    toActiveDeviceSettings(isTv, navController, contentModel, showDialog)
                ),
                PageTileDescription(
                    SettingsPageId.Account.AccountInfo.id,
                    stringResource(R.string.settings_page_account_info),
                    stringResource(R.string.settings_page_account_info_subtitle),
                    { navController.navigateToPage(SettingsPageId.Account.AccountInfo, contentModel.parentTitle) }
                )
            ),
            paymentMethodsFocusRequester
        )
        // On non-TV devices the column ends with the tile stack.
        if (isTv) {
            SettingsButton(
                buttonFocusRequester,
                settingsButtonAction(navController, contentModel),
                settingsButtonContent,
                Modifier
                    .onFocusChanged { focusState ->
                        // Scroll to the end of the page so the focused button is fully visible
                        if (focusState.isFocused) {
                            // The scroll runs in the composition's scope, not in the focus
                            // callback. The closure yields once before animating to maxValue, so
                            // pending work gets a turn first.
                            coroutineScope.launch(
                                block = MyAccountSettingsPageContentMyAccountSettingsPageContentClosure2x4x1(scrollState)
                            )
                        }
                    }
                    .background(
                        colorAttribute(R.attr.alpha8),
                        RoundedCornerShape(dimensionAttribute(R.attr.spacingP100))
                    )
            )
        }
    }

    // Drawn outside the Column, so the dialog is not part of the scrolled content.
    if (showDialog.value) {
        ActiveDevicesDialog(showDialog)
    }
}
