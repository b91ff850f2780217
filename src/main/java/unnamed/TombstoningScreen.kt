/*
 * Lays out the forced-update screen in Compose: a full-size column, padded 24 dp and centred both
 * ways, holding a title, a message and one button. Both texts take the theme's primary text colour
 * through colorAttr, and the button passes its click to the view model, which decides what happens
 * next.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import yiuo.mobile.tv.R

/** The forced-update screen: why the app can't be used, and the button to the store. */
@Composable
fun TombstoningScreen(viewModel: TombstoningViewmodel) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.TombstoningTitle), color = colorAttr(R.attr.textPrimary))
        // The vertical padding separates the message from the title above and the button below.
        Text(stringResource(R.string.TombstoningMessage), color = colorAttr(R.attr.textPrimary), modifier = Modifier.padding(vertical = 16.dp))
        Button(onClick = { viewModel.onActionClicked() }) {
            Text(stringResource(R.string.TombstoningActionButton))
        }
    }
}
