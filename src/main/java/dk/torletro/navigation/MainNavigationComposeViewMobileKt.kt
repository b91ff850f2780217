/*
 * Builds the mobile main screen from a Scaffold: the bar slot holds MainTopBar, and the content
 * hosts the fragment navigation container through AndroidViewBinding, with MainStatusContent laid
 * over its top. The current back stack entry of the shared NavController decides two things. One
 * is a chromeless mode for the settings, help and channel sorting destinations. The other is a
 * title read from the entry's saved state. Together these set the container's top padding and
 * whether the bar and status content are shown. The NavController sits in a MutableState that is
 * also handed to NavHostBindingUpdate and the back handler, and no entry is observed while its
 * value is null.
 */
package dk.torletro.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.databinding.MainNavigationContainerBinding
import kotlinx.coroutines.flow.StateFlow
import unnamed.MenuItem
import unnamed.MainNavigationBackHandler
import unnamed.MainStatusContent
import unnamed.MainTopBar
import unnamed.NavHostBindingUpdate
import unnamed.attrColor
import yiuo.mobile.tv.R

@Composable
fun MainNavigationComposeViewMobile(
    viewModel: MainNavigationViewModel,
    mainNavItems: List<MenuItem>,
    startMenuItem: MenuItem?,
    defaultPageItem: Pair<String, NavigationPageItem>,
    parentFragmentManager: FragmentManager?,
    navController: MutableState<NavController?>
) {
    val currentActivity = LocalContext.current as FragmentActivity
    // With no controller there is no flow, so a remembered null state is used instead;
    // currentEntry then stays null and the screen is not chromeless.
    val currentEntryFlow = navController.value?.currentBackStackEntryFlow
    val currentEntry by currentEntryFlow?.collectAsState(initial = null)
        ?: remember { mutableStateOf<NavBackStackEntry?>(null) }
    // Only the three listed destination ids switch off the bar and status content; any other id,
    // or a null entry, keeps them.
    val isChromeless =
        when (currentEntry?.destination?.id) {
            R.id.settingsPageFragment,
            R.id.settingContentHelp,
            R.id.channelSorting -> true
            else -> false
        }

    val gradientHeight by remember { derivedStateOf { viewModel.startPage } }

    // Fragments can publish a title under the "dynamicTitle" key of their entry's
    // SavedStateHandle; without an entry, or before a value is set, the title is the empty string.
    val dynamicTitleStateFlow: StateFlow<String>? =
        currentEntry?.savedStateHandle?.getStateFlow("dynamicTitle", "")
    val dynamicTitle by dynamicTitleStateFlow?.collectAsState(initial = "")
        ?: remember { mutableStateOf("") }

    // Holds the status bar inset converted to dp, not the full screen height.
    val screenHeight = LocalDensity.current.run { WindowInsets.statusBars.getTop(this).toDp() }
    // For example, with a 24dp status bar this gives 24dp when chromeless, 0dp for the "Synopsis"
    // title (so that page draws under the status bar), and 80dp (24 + 56) otherwise.
    val scaffoldTopPadding =
        if (isChromeless) {
            screenHeight
        } else {
            when (dynamicTitle) {
                "Synopsis" -> 0.dp
                else -> screenHeight + 56.dp
            }
        }
    // Writes the same 80dp-style height into the activity's intent as a float dp value on every
    // recomposition, so code holding the activity can read the bar height.
    currentActivity.intent.putExtra("TOP_BAR_HEIGHT", (screenHeight + 56.dp).value)

    // The bar is placed in the bottomBar slot; in chromeless mode its height is forced to 0dp, so
    // the Scaffold's bottom padding shrinks to match.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        bottomBar = {
            MainTopBar(
                mainNavItems,
                gradientHeight,
                navController.value,
                viewModel,
                currentActivity,
                if (isChromeless) Modifier.height(0.dp) else Modifier.wrapContentHeight()
            )
        },
        backgroundColor = Color.Transparent,
        content = { paddingValues ->
            val btmPadding = paddingValues.calculateBottomPadding()

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(attrColor(R.attr.backgroundPrimary))
            ) {
                // The bottom padding comes from the Scaffold so fragments end above the bar, and
                // the top padding is the chromeless/title value computed above.
                AndroidViewBinding(
                    factory = MainNavigationContainerBinding::inflate,
                    update = NavHostBindingUpdate(
                        0,
                        defaultPageItem,
                        parentFragmentManager,
                        viewModel,
                        navController
                    ),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = scaffoldTopPadding,
                            bottom = btmPadding
                        )
                )

                // Aligned to the top centre and pushed below the status bar, so it occupies the
                // band kept free by the 56dp part of the top padding.
                if (!isChromeless) {
                    MainStatusContent(
                        title = dynamicTitle,
                        navController.value,
                        startMenuItem,
                        viewModel,
                        currentActivity,
                        Modifier
                            .align(Alignment.TopCenter)
                            .statusBarsPadding()
                    )
                }

                BackHandler(enabled = false, MainNavigationBackHandler(navController, viewModel, currentActivity))
            }
        }
    )
}
