/*
 * Draws a small pill-shaped badge with the GlobalSelected text, centered in a box filled with the
 * accent colour. The height is fixed to spacingP100, corners use the spacingP300 radius, and the
 * width wraps the text plus its horizontal padding.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import yiuo.mobile.tv.R

@Composable
fun SelectedLabel() {

    Box(modifier = Modifier
            .wrapContentSize()
            .height(dpToComposeSize(R.attr.spacingP100))
            .clip(RoundedCornerShape(dpToComposeSize(R.attr.spacingP300)))
            .background(colorToComposeColor(R.attr.accentPrimary)),
            contentAlignment = Alignment.Center) {
        Text(text = stringResource(id = R.string.GlobalSelected),
                modifier = Modifier.padding(horizontal = dpToComposeSize(R.attr.spacingP50)),
                style = TextStyle(fontSize = dpToSpSize(R.attr.textSizeP4), fontFamily = integerToFontFamily(R.attr.fontRegular), color = colorToComposeColor(R.attr.surfaceSecondary), textAlign = TextAlign.Center))
    }
}
