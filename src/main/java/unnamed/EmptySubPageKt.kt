/*
 * Composes a small badge: a box sized by the spacingP200 theme attribute, clipped to spacingP50
 * corners and filled with alpha8, with the name's first two characters centered inside in upper
 * case.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale
import yiuo.mobile.tv.R

/**
 * Shows the first two letters of [name] in upper case inside a rounded badge.
 */
@Composable
fun SectionTitle(name: String) {
    // The leading wrapContentSize lets the fixed size take effect even when the parent imposes a
    // larger minimum.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .size(dimenAttr(R.attr.spacingP200))
            .wrapContentSize()
            .clip(RoundedCornerShape(dimenAttr(R.attr.spacingP50)))
            .background(color = colorAttr(R.attr.alpha8)),
        contentAlignment = Alignment.Center
    ) {
        // take(2) keeps shorter names whole, so a one-letter or empty name shows one letter or
        // none; Locale.ROOT keeps upper-casing independent of the device locale.
        Text(
            text = name.take(2).uppercase(Locale.ROOT),
            style = TextStyle(
                fontSize = textSizeAttr(R.attr.textSizeP4),
                fontFamily = fontAttr(R.attr.fontMedium),
                color = colorAttr(R.attr.textPrimary),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(horizontal = dimenAttr(R.attr.spacingP50))
        )
    }
}
