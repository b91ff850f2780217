/*
 * Draws the body of a settings page: an optional title, then the content for the page id in the
 * view model's focus flow, with a progress indicator laid over it at the top. Page content reaches
 * that indicator through LocalProgressVisibility, which sets a flag kept for the current page. Two
 * NavController extensions handle moving between settings pages: one pushes a settings page
 * fragment with its arguments, the other leaves settings after a short delay.
 */
package dk.torletro.settings.ui.container

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavController
import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.settings.model.SettingsPageId
import dk.torletro.settings.ui.manageaccount.MyAccountSettingsPageContent
import dk.torletro.settings.ui.manageaccount.activedevices.ActiveDevicesSettingsPageContent
import dk.torletro.settings.ui.manageaccount.inhome.InHomeFragmentComposeView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import unnamed.AccountInfoSettingsPageContent
import unnamed.Action
import unnamed.ControlListener
import unnamed.LocalProgressVisibility
import unnamed.LogoutSettingsPageContent
import unnamed.ProgressIndicator
import unnamed.RootSettingsPageContent
import unnamed.SettingsPageViewModel
import unnamed.SubscriptionsContent
import unnamed.ThemeResources
import unnamed.YourContentSettingsPageContent
import unnamed.isLoaded
import yiuo.mobile.tv.R

@Composable
fun PageContent(viewModel: SettingsPageViewModel,
                navController: NavController,
                isFullContent: Boolean,
                modifier: Modifier) {
    val context = LocalContext.current
    // Resolved from Koin with the current Context as a parameter, and passed to both the root page
    // and the your-content page.
    val controlListener = koinInject<ControlListener>(parameters = { parametersOf(context) })

    // collectAsState recomposes whenever focusFlow emits, and pageId then decides the title, the
    // column width and which page content is drawn.
    val content by viewModel.focusFlow.collectAsState()
    val pageId = content.pageId
    val isEmpty = pageId is SettingsPageId.Unknown
    // Keyed on pageId, so switching pages creates a fresh false flag and a spinner from the
    // previous page does not carry over.
    val isVisible = remember(pageId) { mutableStateOf(false) }
    // Remembered outside the when, so the active-devices and subscriptions pages share one scroll
    // position that outlives a page switch.
    val scrollState = rememberScrollState()

    // Full width when isFullContent is set or the page is highlighted; otherwise the column takes
    // the fixed smaller fraction of the width.
    val columnModifier = modifier
        .padding(top = ThemeResources.dimen(R.attr.spacingP100))
        .fillMaxWidth(
            if (isFullContent || pageId.highlighted) 1f
            else 0.688073394495f
        )
    if (pageId != SettingsPageId.Subscriptions) {
        // the returned modifier is not applied to the column
        columnModifier.focusGroup()
    }

    Column(
        modifier = columnModifier
    ) {

        // The title is shown only when isLoaded() is true and the page is not Unknown, so an empty
        // page has no heading.
        if (isLoaded() && !isEmpty) {
            Text(
                modifier = Modifier.padding(
                    top = ThemeResources.dimen(R.attr.spacingP400),
                    bottom = ThemeResources.dimen(R.attr.spacingP75)
                ),
                text = stringResource(pageId.titleResId),
                style = TextStyle(
                    color = ThemeResources.color(R.attr.foregroundPrimary),
                    fontSize = ThemeResources.textSize(R.attr.textSizeH3),
                    fontFamily = ThemeResources.font(R.attr.fontMedium)
                )
            )
        }

        // weight(1f) gives the box all the height that remains below the title.
        Box(modifier = Modifier.weight(1f)) {
            // lets the page content toggle the progress indicator
            val setProgressVisible = remember(isVisible) { { visible: Boolean -> isVisible.value = visible } }
            CompositionLocalProvider(LocalProgressVisibility provides setProgressVisible) {
                // Page ids without a branch draw no content here, but the progress indicator below
                // is still placed.
                when (pageId) {
                    SettingsPageId.Root -> {
                        RootSettingsPageContent(
                            pages = viewModel.pages,
                            navController = navController,
                            controlListener = controlListener
                        )
                    }

                    SettingsPageId.Account -> {
                        MyAccountSettingsPageContent(
                            navController = navController,
                            contentModel = content
                        )
                    }

                    SettingsPageId.Account.AccountInfo -> {
                        AccountInfoSettingsPageContent()
                    }

                    SettingsPageId.Account.ActiveDevices -> {
                        ActiveDevicesSettingsPageContent(scrollState = scrollState)
                    }

                    SettingsPageId.Account.YourHome -> {
                        InHomeFragmentComposeView(navController = navController)
                    }

                    SettingsPageId.Subscriptions -> {
                        // The FocusRequester is remembered, so the same instance is passed on
                        // every recomposition.
                        SubscriptionsContent(firstFocusRequester = remember { FocusRequester() }, state = scrollState)
                    }

                    SettingsPageId.YourContent -> {
                        YourContentSettingsPageContent(
                            controlListener = controlListener,
                        )
                    }

                    SettingsPageId.TipsAndTricks -> {
                        // This page has no composable; it resolves an Action from Koin and calls
                        // get() each time this branch composes.
                        val action = koinInject<Action>()
                        action.get()
                    }

                    SettingsPageId.Logout -> {
                        LogoutSettingsPageContent(navController = navController)
                    }

                    else -> {}
                }
            }

            // Drawn after the page content, so it sits above it in the Box; it is shown only while
            // a page has asked for it and isLoaded() is true.
            ProgressIndicator(
                visible = isVisible.value && isLoaded(),
                modifier = Modifier.align(Alignment.TopCenter).focusable()
            )
        }
    }
}

fun NavController.exitSettings() {
    // Runs on the main dispatcher, which back stack changes on a NavController require.
    MainScope().launch {
        delay(500)
        // Pops back to the settings page fragment, removing that entry as well (inclusive) without
        // saving its state; the call returns false if nothing was popped, and then no second pop
        // happens.
        val popped = popBackStack(R.id.settingsPageFragment, true, false)
        if (popped) {
            popBackStack()
        }
    }
}

fun NavController.navigateToPage(destinationPageId: SettingsPageId, title: String?) {
    // A null title becomes an empty string; the third argument is passed as false by position.
    val args = SettingsPageArgs(pageId = destinationPageId, parentTitle = title ?: "", false)
    // No NavOptions are given, so each call pushes a new settings page fragment entry onto the
    // back stack.
    navigate(
        R.id.settingsPageFragment,
        args.toBundle(),
        null
    )
}
