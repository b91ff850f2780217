/*
 * Draws the main top app bar: the title text, an optional navigation icon, and search, profile and
 * hotkey-info actions that forward to MainNavigationViewModel with the NavController or the
 * activity. Background, elevation and content color come from theme attributes, except on the
 * Synopsis screen.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import dk.torletro.navigation.MainNavigationViewModel
import yiuo.mobile.tv.R

@Composable
fun showTitleBar(dynamicTitle: String,
                 controller: NavController,
                 ks: StateHolder,
                 viewModel: MainNavigationViewModel,
                 activity: FragmentActivity,
                 modifier: Modifier) {
	// A title of exactly "Synopsis" switches to PrimaryColor with 0.dp elevation, so no shadow is
	// drawn; any other title uses the theme background and 4.dp.
	val bgColor = if(dynamicTitle == "Synopsis")PrimaryColor else themeColor(attr = R.attr.backgroundPrimary)
	val elevation=if(dynamicTitle == "Synopsis") 0.dp else 4.dp
	// An empty title passes null as navigationIcon, so no navigation icon is shown.
	TopAppBar(
			title = { Text(text = dynamicTitle, fontSize = 18.sp) },
			modifier = modifier,
			navigationIcon = if (dynamicTitle.isNotEmpty()) {
				{ navigationIcon(controller) }
			} else null,
			actions = {
				IconButton(

						onClick = { viewModel.openSearch(controller) }) {
					Icon(
							Icons.Filled.Search,
							contentDescription = "Localized description",
							tint = themeColor(attr = R.attr.foregroundPrimary)
					)

				}
				IconButton(
						content = { profileIcon(controller) },
						onClick = {

							viewModel.openProfile(controller)
						},
				)
				IconButton(onClick = {
					viewModel.openHotkeyInfoDialog(context = activity)
				}) {
					Icon(imageVector = Icons.Filled.Key, contentDescription = "Hotkey info")
				}
			},
			backgroundColor = bgColor,
			elevation = elevation,
			contentColor = themeColor(attr = R.attr.foregroundPrimary)
	)
}
