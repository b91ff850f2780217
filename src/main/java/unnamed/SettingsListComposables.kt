/*
 * Provides the building blocks of the settings lists: theme lookups by attribute, a rounded shape,
 * and focusable, clickable rows and boxes. As on the account page, only the first row of a group
 * takes the focus requester.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * In this package these take an attribute id through ThemeResources; a file that explicitly
 * imports Compose's dimensionResource or colorResource gets that function instead, which expects a
 * resource id.
 */
@Composable
fun dimensionResource(attr: Int): Dp = ThemeResources.dimen(attr)

@Composable
fun colorResource(attr: Int): Color = ThemeResources.color(attr)

/**
 * Reads the string straight from the Context rather than through stringResource.
 */
@Composable
fun getStringResource(id: Int): String = LocalContext.current.getString(id)

/**
 * Uses the same radius on all four corners.
 */
fun shapeSpacingRadius(radius: Dp): Shape = RoundedCornerShape(radius)

/** The items as one group of rows; the first takes [requester]. */
@Composable
fun GroupedListContainer(items: List<SettingsTitleSubtitleItem>, requester: FocusRequester) {
    Column {
        // Each row runs its own item's onClickAction; an empty list renders an empty column and
        // attaches the requester to nothing.
        items.forEachIndexed { index, item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (index == 0) Modifier.focusRequester(requester) else Modifier)
                    .clickable { item.onClickAction() }
                    .padding(16.dp)
            ) {
                Text(text = item.title)
                Text(text = item.subtitle)
            }
        }
    }
}

@Composable
fun ClickableBox(
    focusRequester: FocusRequester,
    onClick: () -> kotlin.Unit,
    content: @Composable () -> kotlin.Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the whole padded box takes clicks, not only the content.
    Box(modifier = modifier.fillMaxWidth().focusRequester(focusRequester).clickable(onClick = onClick).padding(16.dp)) {
        content()
    }
}

@Composable
fun InfoBoxGrouped(text: String) {
    Text(text = text, modifier = Modifier.padding(16.dp))
}
