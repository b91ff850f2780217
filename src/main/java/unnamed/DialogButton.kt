/*
 * Draws a Material 3 button whose content is the text, preceded by an optional icon.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A dialog's button: its text, an optional icon before it; [focusRequester] lets the dialog focus it. */
@Composable
fun DialogButton(
    modifier: Modifier,
    text: String,
    icon: Painter?,
    focusRequester: FocusRequester,
    onClick: () -> kotlin.Unit
) {
    Button(onClick = onClick, modifier = modifier.focusRequester(focusRequester)) {
        // The icon has no content description because the text beside it already labels the
        // button, and its 8 dp end padding keeps it apart from the text.
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 8.dp))
        Text(text)
    }
}
