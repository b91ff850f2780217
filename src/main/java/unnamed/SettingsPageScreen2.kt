/*
 * Renders the settings page as a focus-grouped column with three parts: a grouped list of
 * navigation items, a clickable footer box that leads to the terms of use, and an info box. The
 * subscriptions-management entry appears only while the view model's serviceIdFlow holds true.
 * That flow is collected with lifecycle awareness, so the list is rebuilt whenever the value
 * changes. Each click is routed through the passed-in navigation router.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.torletro.settings.model.SettingsPageId
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import org.koin.androidx.compose.koinViewModel
import yiuo.mobile.tv.R

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongMethod")
fun SettingsContent(navigationRouter: ControlListener) {
    // Remembered across recompositions so that focus restoration and the list share one requester;
    // creating a new instance on each recomposition would break focus restoring.
    val focusRequesterContent = remember { FocusRequester() }
    // Passed only to the footer box; nothing else in this function requests focus on it.
    val focusRequesterFooter = remember { FocusRequester() }
    val viewModel = koinViewModel<SubscriptionsViewModel>()
    // Read through delegation, so a change in the flow's value recomposes this function and
    // rebuilds the list.
    val hasSubscriptions by viewModel.serviceIdFlow.collectAsStateWithLifecycle()

    // focusRestorer falls back to the list's requester when focus re-enters the group.
    Column(
        modifier = Modifier
            .focusGroup()
            .focusRestorer { focusRequesterContent }
            .padding(
                top = dimensionResource(R.attr.spacingP150),
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.attr.spacingP100)),
    ) {
        val channelShopTitle = getStringResource(R.string.SettingsChannelShopTitle)
        val channelShopSubtitle = getStringResource(R.string.SettingsChannelShopSubtitle)
        val manageSubscriptionTitle = getStringResource(R.string.SettingsManageSubscriptionTitle)
        val manageSubscriptionSubtitle = getStringResource(R.string.SettingsManageSubscriptionSubtitle)

        GroupedListContainer(
            buildList {
                add(
                    SettingsTitleSubtitleItem(
                        pageId = SettingsPageId.YourContent.ChannelAndStreaming,
                        title = channelShopTitle,
                        subtitle = channelShopSubtitle,
                        onClickAction = { navigationRouter.navigateTo(NavigationPage.ChannelShop) },
                    ),
                )
                // Without subscriptions the list holds only the channel shop item.
                if (hasSubscriptions) {
                    add(
                        SettingsTitleSubtitleItem(
                            pageId = SettingsPageId.Subscriptions,
                            title = manageSubscriptionTitle,
                            subtitle = manageSubscriptionSubtitle,
                            onClickAction = { navigationRouter.navigateTo(NavigationPage.Subscriptions) },
                        ),
                    )
                }
            },
            requester = focusRequesterContent,
        )

        // Arguments are positional; the third, an empty lambda, supplies no behavior.
        ClickableBox(
            focusRequesterFooter,
            { navigationRouter.navigateTo(NavigationPage.TermsOfUse) },
            {},
            Modifier
                .background(
                    colorResource(R.attr.alpha8),
                    shapeSpacingRadius(dimensionResource(R.attr.spacingP100)),
                ),
        )

        InfoBoxGrouped(
            text = getStringResource(R.string.SettingsInfoBoxTermsOfUse),
        )
    }
}
