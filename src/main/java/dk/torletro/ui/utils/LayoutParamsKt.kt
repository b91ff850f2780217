/*
 * Writing the edited parameters back is what makes the view request a new layout; editing their
 * fields alone would not.
 */
package dk.torletro.ui.utils

import android.view.View
import android.view.ViewGroup

/** Changes a view's layout parameters, of the type its parent gave it, in place. */
@Suppress("UNCHECKED_CAST")
inline fun <T : ViewGroup.LayoutParams> View.onLayoutParams(block: T.() -> Unit) {
    layoutParams = (layoutParams as T).apply(block)
}
