/*
 * Draws a Material button whose label uses the given size and font, and whose click runs the
 * supplied action; the modifier applies to the button itself.
 */
package unnamed

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/** A button with [text] that runs [closeButtonAction]. */
@Composable
fun closeOptionButton(
    text: String,
    closeButtonAction: () -> kotlin.Unit,
    modifier: Modifier,
    textSize: TextUnit,
    fontFamily: FontFamily,
) {
    Button(onClick = closeButtonAction, modifier = modifier) {
        Text(text, style = TextStyle(fontSize = textSize, fontFamily = fontFamily))
    }
}
