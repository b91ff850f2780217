/*
 * Makes a dialog fragment's window full size with a transparent background; the ?. chain does
 * nothing while the fragment has no dialog or the dialog has no window.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

object FragmentUtils {
    /** Lets a dialog's own layout fill the window and draw its background itself. */
    fun setUpDialog(fragment: DialogFragment) {
        fragment.dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
