/*
 * Compose and callback pieces of the main navigation screen that take MainNavigationViewModel and
 * a MutableState holding the NavController. attrColor and drawableBitmap turn theme attributes and
 * drawable ids into Compose colours and images for the bottom bar and the title strip. Bar taps
 * reach the view model's navigateTo only once a NavController exists. NavHostBindingUpdate posts a
 * NavHostSetupRunnable that receives the controller holder, and the back handler pops through its
 * own holder, finishing the activity when nothing is left to pop.
 */
package unnamed

import android.util.TypedValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import dk.torletro.navigation.MainNavigationViewModel
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.databinding.MainNavigationContainerBinding
import kotlinx.coroutines.flow.StateFlow
import yiuo.mobile.tv.R

/** The colour a theme attribute of the current context resolves to. */
@Composable
fun attrColor(attr: Int): Color {
    // With resolveRefs true, references are followed so value.data ends as the colour int; a
    // missing attribute leaves data at 0, which is transparent.
    val value = TypedValue()
    LocalContext.current.theme.resolveAttribute(attr, value, true)
    return Color(value.data)
}

/** A drawable resource of any kind (vector, bitmap, shape) as an image for Compose. */
@Composable
private fun drawableBitmap(id: Int): ImageBitmap {
    val context = LocalContext.current
    // Keyed on id: the bitmap is made once per resource id and made again only when id changes.
    return remember(id) {
        // Throws NullPointerException when the id names no drawable.
        val drawable = ContextCompat.getDrawable(context, id)!!
        // Fallback edge of 24 dp in pixels for drawables without an intrinsic size; for example,
        // density 1.33 gives 31.92, truncated to 31.
        val size = (24 * context.resources.displayMetrics.density).toInt()
        drawable.toBitmap(
            if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else size,
            if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else size,
        ).asImageBitmap()
    }
}

/**
 * The bottom bar: one entry per menu item; a tap hands the item's id to the view model, which
 * routes it. The selected entry follows the view model's selected id.
 */
@Composable
fun MainTopBar(
    mainNavItems: List<MenuItem>,
    startPage: StateFlow<Pair<String?, NavigationPageItem?>>,
    navController: NavController?,
    viewModel: MainNavigationViewModel,
    activity: FragmentActivity,
    modifier: Modifier,
) {
    BottomNavigation(
        modifier = modifier,
        backgroundColor = attrColor(R.attr.backgroundPrimary),
        contentColor = attrColor(R.attr.foregroundPrimary),
    ) {
        // Items appear in list order; an entry is selected when its id equals the value of
        // selectedNavItemId, and a tap does nothing while navController is null.
        mainNavItems.forEach { item ->
            BottomNavigationItem(
                selected = viewModel.selectedNavItemId.value == item.id,
                onClick = { navController?.let { viewModel.navigateTo(it, item.id, activity) } },
                icon = { Icon(drawableBitmap(item.icon), contentDescription = item.title) },
                label = { Text(item.title, fontSize = 11.sp) },
                selectedContentColor = attrColor(R.attr.accentPrimary),
                unselectedContentColor = attrColor(R.attr.foregroundPrimary),
            )
        }
    }
}

/**
 * The 56 dp title area over the pages: the page's own title, else the title of the selected menu
 * item, else the start item's. The details page ("Synopsis") draws its own toolbar there.
 */
@Composable
fun MainStatusContent(
    title: String,
    navController: NavController?,
    startMenuItem: MenuItem?,
    viewModel: MainNavigationViewModel,
    activity: FragmentActivity,
    modifier: Modifier,
) {
    // Returns before emitting anything, so no 56 dp box takes space.
    if (title == "Synopsis") return
    val selected = viewModel.menuItems.value.firstOrNull { it.id == viewModel.selectedNavItemId.value }
    // For example, title "" with selected item "Film" shows "Film"; with no selected item and no
    // start item it shows an empty string.
    val shown = title.ifEmpty { selected?.title ?: startMenuItem?.title ?: "" }
    Box(modifier = modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.CenterStart) {
        Text(shown, modifier = Modifier.padding(horizontal = 16.dp), fontSize = 18.sp, color = attrColor(R.attr.foregroundPrimary))
    }
}

/** Back goes one page back in the nav host, and leaves the activity from its first page. */
class MainNavigationBackHandler(
    private val navController: MutableState<NavController?>,
    private val viewModel: MainNavigationViewModel,
    private val activity: FragmentActivity,
) : () -> kotlin.Unit {
    override fun invoke() {
        // popBackStack returns false at the first page, and a null controller also fails the
        // check, so back finishes the activity before the nav host exists.
        if (navController.value?.popBackStack() != true) {
            activity.finish()
        }
    }
}

/**
 * Update of the fragment container: once its view is attached, puts the nav host with the start
 * page into it (NavHostSetupRunnable).
 */
class NavHostBindingUpdate(
    private val kind: Int,
    private val defaultPageItem: Pair<String?, NavigationPageItem?>,
    private val fragmentManager: FragmentManager?,
    private val viewModel: MainNavigationViewModel,
    private val navController: MutableState<NavController?>,
) : (MainNavigationContainerBinding) -> kotlin.Unit {
    override fun invoke(binding: MainNavigationContainerBinding) {
        // Without a FragmentManager the update does nothing.
        val manager = fragmentManager ?: return
        // View.post queues the runnable until the view is attached and then runs it on the main
        // thread.
        binding.root.post(NavHostSetupRunnable(manager, binding, viewModel, defaultPageItem, navController))
    }
}
