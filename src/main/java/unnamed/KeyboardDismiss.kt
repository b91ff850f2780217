/*
 * Fragment extension that hides the soft keyboard.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's window. */
fun Fragment.dismissKeyboard() {
    // Falls back to the activity's decor view when the fragment has no view, and does nothing when
    // neither gives a token.
    val token = view?.windowToken ?: activity?.window?.decorView?.windowToken ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(token, 0)
}
