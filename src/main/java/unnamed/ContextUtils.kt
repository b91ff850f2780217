/*
 * Displays text as a long-duration toast on the given context.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ContextUtils {
    /** Shows a context action's text to the user. */
    fun openText(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
