package unnamed

import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.text.LinkAnnotation

/**
 * A clickable span that forwards clicks to the link's listener.
 */
class TextLinkSpan(val text: LinkAnnotation) : ClickableSpan() {

    override fun onClick(view: View) {
        // Does nothing when the annotation has no listener.
        text.linkInteractionListener?.onClick(text)
    }
}
