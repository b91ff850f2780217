/*
 * Shows an error as a full-screen dimmed overlay with a fixed 280 dp card that holds the title, an
 * optional message and an OK button. A remembered FocusRequester ties the button to a one-time
 * focus request, and pressing the button calls the error's onOkClick.
 */
package dk.soltanex.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import unnamed.DialogButton
import unnamed.ErrorContent
import unnamed.ThemeResources
import yiuo.mobile.tv.R

@Composable
fun ErrorDialog(
    error: ErrorContent
) {
    // Side padding shared by the title, message and button, read from a theme attribute.
    val spacing = ThemeResources.dimen(R.attr.spacingP150)
    // remember keeps one FocusRequester across recompositions, so the button and the focus request
    // in the effect below always refer to the same object.
    val firstFocusRequester = remember { FocusRequester() }

    // A fixed gap below each element, not taken from the theme.
    val bottomPadding = 20.dp
    val okButtonText = stringResource(R.string.GlobalActionOk)

    // Fills the screen with a translucent backdrop and centres the card vertically; horizontal
    // placement falls back to Column's default start alignment.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(ThemeResources.color(R.attr.alphaBlack64)),
        verticalArrangement = Arrangement.Center
    ) {
        // The card is 280 dp in both width and height, so content taller than that is cut off at
        // the rounded shape instead of growing the card.
        Box(
            modifier = Modifier
                .size(280.dp)
                .clip(RoundedCornerShape(ThemeResources.dimen(R.attr.spacingP100)))
                .background(ThemeResources.color(R.attr.surfaceSecondary)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(ThemeResources.color(R.attr.surfaceSecondary)),
                verticalArrangement = Arrangement.Center
            ) {

                Text(
                    text = error.title,
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = spacing, top = spacing, end = spacing, bottom = bottomPadding),
                    style = TextStyle(
                        color = ThemeResources.color(R.attr.foregroundSecondary),
                        fontSize = ThemeResources.textSize(R.attr.textSizeP1),
                        fontFamily = ThemeResources.font(R.attr.fontMedium),
                        textAlign = TextAlign.Start
                    )
                )

                // An empty message drops this text entirely, so the button sits directly under the
                // title.
                if (error.message.isNotEmpty()) {
                    Text(
                        text = error.message,
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = spacing, end = spacing, bottom = bottomPadding),
                        style = TextStyle(
                            color = ThemeResources.color(R.attr.foregroundPrimary),
                            fontSize = ThemeResources.textSize(R.attr.textSizeP3),
                            fontFamily = ThemeResources.font(R.attr.fontRegular),
                            textAlign = TextAlign.Start
                        )
                    )
                }

                // The button receives the remembered focus requester, which is what lets the
                // effect below focus it, and its click lambda calls onOkClick.
                DialogButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = spacing, end = spacing, bottom = bottomPadding),
                    okButtonText,
                    null,
                    firstFocusRequester,
                    { error.onOkClick() }
                )
            }

            // Move focus to the OK button once the dialog is shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect runs once when it enters composition and is not
                // restarted by recomposition.
                firstFocusRequester.requestFocus()
            }
        }
    }
}
